/*
 * Stand-in for the UI toolkit: the types that storage writes and reads, each by its name.
 */
package unnamed;

import java.util.Hashtable;

public final class t {
	static final Hashtable<String, Class> types = new Hashtable<>();

	public static void a(final String name, final Class type) {
		types.put(name, type);
	}
}

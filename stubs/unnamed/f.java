/*
 * Stand-in for the UI toolkit: a container of components. Pages and views are containers.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;

public class f extends ac {

	/** The first component below root that the test accepts, or null. */
	static ac a(final Container root, final Predicate<ac> test) {
		for (final Component child : root.getComponents()) {
			if (child instanceof ac && test.test((ac) child)) {
				return (ac) child;
			}
			if (child instanceof Container) {
				final ac found = a((Container) child, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

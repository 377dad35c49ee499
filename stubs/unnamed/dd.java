/*
 * Stand-in for the UI toolkit: a command, shown as a button.
 */
package unnamed;

public class dd {
	final String a;

	public dd(final String label) {
		a = label;
	}
}

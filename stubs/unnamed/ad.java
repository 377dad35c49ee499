/*
 * Stand-in for the UI toolkit: an action event.
 */
package unnamed;

public class ad {
	/** Set once a listener has consumed it: the listeners after it are not called. */
	boolean c;

	ad() {
	}

	public void a_4() {
		c = true;
	}
}

/*
 * Stand-in for the UI toolkit: an action listener.
 */
package unnamed;

public interface am {
	void a(ad event);
}

/*
 * Stand-in for the UI toolkit: a list model. It holds items of its own, so that a change to it
 * leaves the vector it was made from alone.
 */
package unnamed;

import java.util.Vector;

import javax.swing.DefaultListModel;

public class db extends DefaultListModel<Object> {

	public db() {
	}

	public db(final Vector items) {
		addAll(items);
	}

	public void a(final Object item) {
		addElement(item);
	}

	public int a() {
		return getSize();
	}

	public void b(final int index) {
		remove(index);
	}
}

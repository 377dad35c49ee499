/*
 * Stand-in for the UI toolkit: a label.
 */
package unnamed;

import javax.swing.JLabel;

public class ah extends ac {
	private final JLabel j = new JLabel(" ");

	ah() {
		add(j);
	}

	public void e(final String text) {
		j.setText(text);
	}
}

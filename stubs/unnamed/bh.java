/*
 * Stand-in for the UI toolkit: a text field.
 */
package unnamed;

import javax.swing.JTextField;

public class bh extends ac {
	private final JTextField j = new JTextField();

	bh() {
		add(j);
	}

	public String a_19() {
		return j.getText();
	}
}

/*
 * Stand-in for the UI toolkit: a page, a container shown in the window, with its commands
 * as a row of buttons below its components.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class bb extends f {
	/** The components, top to bottom. */
	final JPanel k = new JPanel();
	/** The command buttons. */
	private final JPanel c = new JPanel(new GridLayout(0, 4));
	/** The transition it leaves with: recorded, not animated. */
	aw t;

	bb(final String name) {
		setName(name);
		setOpaque(true);
		k.setLayout(new BoxLayout(k, BoxLayout.Y_AXIS));
		k.setOpaque(false);
		c.setOpaque(false);
		add(k, BorderLayout.CENTER);
	}

	public void b(final aw transition) {
		t = transition;
	}

	void a(final ac component) {
		k.add(component);
	}

	/** Adds the command's button; the caller says what a press does. */
	JButton a(final dd command) {
		if (c.getParent() == null) {
			add(c, BorderLayout.SOUTH);
		}
		final JButton button = new JButton(command.a);
		c.add(button);
		return button;
	}
}

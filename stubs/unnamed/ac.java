/*
 * Stand-in for the UI toolkit: a component, drawn with Swing.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ac extends JPanel {

	ac() {
		super(new BorderLayout());
		// A view's background shows through its components, such as a chosen row's colour.
		setOpaque(false);
	}

	/** Only a list grows taller than it needs: see av. */
	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}

	/** The page holding this component. */
	public f b_4() {
		return (f) SwingUtilities.getAncestorOfClass(bb.class, this);
	}
}

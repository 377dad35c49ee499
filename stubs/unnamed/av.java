/*
 * Stand-in for the UI toolkit: a list. Its rows are its model's items, drawn by its renderer;
 * choosing a row (a click or Enter) calls its listener.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class av extends ac {
	private final JList<Object> j = new JList<>(new db());
	/** Called when a row is chosen. */
	am l;

	av() {
		add(new JScrollPane(j));
		j.addMouseListener(new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				// Only a click on a row chooses it, not one on the space below the rows.
				final int row = j.locationToIndex(e.getPoint());
				if (row >= 0 && j.getCellBounds(row, row).contains(e.getPoint())) {
					choose();
				}
			}
		});
		j.addKeyListener(new KeyAdapter() {
			public void keyPressed(final KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					choose();
				}
			}
		});
	}

	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	private void choose() {
		if (l != null && j.getSelectedIndex() >= 0) {
			l.a(new ad());
		}
	}

	public void a(final db model) {
		j.setModel(model);
	}

	public void a(final au renderer) {
		j.setCellRenderer(renderer);
	}

	public Object a_21() {
		return j.getSelectedValue();
	}

	public int t_4() {
		return j.getSelectedIndex();
	}

	public db a_22() {
		return (db) j.getModel();
	}

	public int c_7() {
		return j.getModel().getSize();
	}
}

/*
 * Stand-in for the UI toolkit: a list renderer that draws each row with one of two views, its
 * first label showing the row's text.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class au implements ListCellRenderer<Object> {
	private final f selected;
	private final f unselected;

	public au(final f selected, final f unselected) {
		this.selected = selected;
		this.unselected = unselected;
	}

	public Component getListCellRendererComponent(final JList<?> list, final Object item,
			final int index, final boolean isSelected, final boolean hasFocus) {
		final f view = isSelected ? selected : unselected;
		((ah) f.a(view, c -> c instanceof ah)).e(String.valueOf(item));
		view.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		return view;
	}
}

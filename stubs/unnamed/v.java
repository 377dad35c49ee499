/*
 * Stand-in for the UI toolkit: the display, one window that the current page fills, and the
 * device. An address handed to the device is printed: there is no player or browser here.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public final class v {
	private static v m;
	final JFrame w = new JFrame();
	/** The dialogs showing, the newest last. */
	final Vector<be> d = new Vector<>();
	/** The screen that shows its pages here. */
	ct s;
	/** The current page. */
	bb p;

	private v() {
		w.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		w.setSize(640, 640);
		w.addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
				s.closing();
			}

			public void windowDeiconified(final WindowEvent e) {
				s.resumed();
			}
		});
	}

	/** The display; a new one once the last was closed. */
	public static v a_2() {
		if (m == null) {
			m = new v();
		}
		return m;
	}

	/** The current page, or the newest dialog while one shows. */
	public bb b_3() {
		return d.isEmpty() ? p : d.lastElement();
	}

	public void a_12(final String address) {
		System.out.println("Opening " + address);
	}

	public void f_2() {
		w.dispose();
		m = null;
	}

	void show(final bb page) {
		p = page;
		w.setContentPane(page);
		w.validate();
		w.repaint();
	}

	/** Takes a closed dialog away; the page is current again once the last one has gone. */
	void close(final be dialog) {
		if (d.remove(dialog) && d.isEmpty() && s != null) {
			s.dialogClosed();
		}
	}
}

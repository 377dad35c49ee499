/*
 * Stand-in for the UI toolkit: a dialog, a page shown over the current one in a window of its
 * own, with a button for each command.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class be extends bb {
	private JDialog w;
	/** The command pressed, or null. */
	private dd p;

	be(final String title) {
		super(title);
	}

	/** Shows it over the current page; a modal dialog returns once it is closed. */
	final void open(final boolean modal) {
		final v display = v.a_2();
		w = new JDialog(display.w, getName(), modal);
		w.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		w.addWindowListener(new WindowAdapter() {
			public void windowClosing(final WindowEvent e) {
				E();
			}
		});
		w.setContentPane(this);
		w.pack();
		w.setLocationRelativeTo(display.w);
		display.d.addElement(this);
		w.setVisible(true);
	}

	/** Closes it. */
	public void E() {
		if (w != null) {
			w.dispose();
		}
		v.a_2().close(this);
	}

	/**
	 * Shows a modal dialog until a command is pressed, which it returns, or until the timeout in
	 * seconds runs out (0: none), when it returns null.
	 */
	public static dd a(final String title, final String text, final dd[] commands, final int type,
			final Icon icon, final long timeout, final aw transition) {
		final be dialog = new be(title);
		final ah message = new ah();
		message.e(text);
		dialog.a(message);
		for (final dd command : commands) {
			dialog.a(command).addActionListener(e -> {
				dialog.p = command;
				dialog.E();
			});
		}
		dialog.b(transition);
		if (timeout > 0) {
			final Timer timer = new Timer((int) timeout * 1000, e -> dialog.E());
			timer.setRepeats(false);
			timer.start();
		}
		dialog.open(true);
		return dialog.p;
	}

	/** Asks a question; true when the answer is yes. */
	public static boolean a(final String title, final String text, final String yes, final String no) {
		final dd answer = new dd(yes);
		return a(title, text, new dd[]{answer, new dd(no)}, 0, null, 0L, null) == answer;
	}
}

/*
 * Stand-in for the UI toolkit: a progress dialog, shown while a request runs and closed by E().
 */
package unnamed;

import javax.swing.JProgressBar;

public class dm extends be {

	public dm(final String title, final cr request, final byte style) {
		super(title);
		final JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		bar.setString(title);
		bar.setStringPainted(true);
		k.add(bar);
	}

	/** Shows it in the middle of the window. */
	public void a(final String position, final boolean modal) {
		open(modal);
	}
}

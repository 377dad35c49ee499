/*
 * Stand-in for the UI toolkit: the network manager. It sends queued requests one at a time off
 * the UI thread; a failure goes to its error listeners, on the UI thread, as a co.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

public final class cy {
	private static cy m;
	private final Vector<am> l = new Vector<>();
	private final ExecutorService q = Executors.newSingleThreadExecutor();

	/** The network manager; a new one once the last was shut down. */
	public static synchronized cy a_4() {
		if (m == null) {
			m = new cy();
		}
		return m;
	}

	/** Adds an error listener. */
	public void a(final am listener) {
		l.addElement(listener);
	}

	/** Queues the request. */
	public void a(final cr request) {
		q.execute(() -> {
			try {
				request.send();
				SwingUtilities.invokeLater(request::answered);
			} catch (IOException e) {
				SwingUtilities.invokeLater(() -> {
					final co event = new co(e);
					for (final am listener : l) {
						listener.a(event);
						if (event.c) {
							break;
						}
					}
				});
			}
		});
	}

	/** Shuts it down. */
	public void b() {
		q.shutdownNow();
		synchronized (cy.class) {
			m = null;
		}
	}
}

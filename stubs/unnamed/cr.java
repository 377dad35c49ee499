/*
 * Stand-in for the UI toolkit: a connection request. The network manager cy sends it, an HTTP
 * GET to its address, off the UI thread; the subclass reads the answer, and the response
 * listeners are then called on the UI thread.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

public class cr {
	private final Vector<am> l = new Vector<>();
	private String u;

	/** Adds a response listener. */
	public final void a(final am listener) {
		l.addElement(listener);
	}

	/** Sets the address it asks. */
	protected final void b(final String address) {
		u = address;
	}

	/** Reads the answer. */
	protected void a(final InputStream answer) throws IOException {
	}

	final void send() throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL(u).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + u);
			}
			try (InputStream answer = connection.getInputStream()) {
				a(answer);
			}
		} finally {
			connection.disconnect();
		}
	}

	final void answered() {
		final ad event = new ad();
		for (final am listener : l) {
			listener.a(event);
		}
	}
}

/*
 * Reacts to an action by looking at the exception carried by a co event. A SecurityException marks
 * the owner's fetch as done and passes a fixed permission message to be.a. An IOException passes
 * its trimmed message, or a generic connection message, to be.a. Any other exception, or an action
 * that is not a co, is only logged to standard error.
 */
package userclasses;

import java.io.IOException;

import unnamed.ad;
import unnamed.am;
import unnamed.aw;
import unnamed.bb;
import unnamed.be;
import unnamed.co;
import unnamed.dd;
import unnamed.v;

final class NetworkErrorHandler implements am {
	private final KhanAcademyScreen app;

	NetworkErrorHandler(KhanAcademyScreen app) {
		this.app = app;
	}

	public final void a(ad action) {

		if (action instanceof co) {
			co event = (co) action;

			Exception netException = event.a_7();
			if (netException instanceof SecurityException) {

				// Only this branch marks the fetch done; the IOException branch leaves that flag
				// alone.
				KhanAcademyScreen.markFetchDone(app, true);
				System.err.println("Security Exception: "
						+ netException.getMessage());
				be.a(
						"Network Error",
						"PocketClassroom can't access the server until you grant it the permission to send and receive data over the network. Restart the app and accept any prompts to connect over the network.",
						new dd[]{new dd("Ok")}, 3, null, 0L, aw.b(0, false, 1000));

				event.a_4();

			} else if (netException instanceof IOException) {
				String errorMessage = netException.getMessage();
				// A null message becomes "" so that the equals and length checks below cannot
				// throw.
				errorMessage = errorMessage == null ? "" : errorMessage.trim();
				System.err.println("IOException: "
						+ netException.getMessage());

				// For example, a message of "  " trims to "" with length 0, so it is replaced by
				// the connection-settings text just like the known HTTP error string.
				if (errorMessage.equals("41-Error in HTTP operation") || errorMessage.length() == 0) {
					errorMessage = "Error connecting to the server. Please check your connection settings.";
				}

				be.a("Network Error",
						errorMessage, new dd[]{new dd("Ok")}, 3, null,
						0L, aw.b(0, false, 1000));

				action.a_4();

			} else {
				System.err.println("Network Event Error: "
						+ netException.getMessage());
			}
		} else {
			System.err.println("ActionEvent Error: " + action);
		}

		// dismiss the dialog if one is showing
		final bb screen = v.a_2().b_3();
		if (screen instanceof be) {

			be displayedScreen = (be) screen;
			displayedScreen.E();
		}
	}
}

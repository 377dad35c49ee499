package userclasses;

import javax.swing.SwingUtilities;

/**
 * Starts the app: the screen opens its window on page Main.
 */
public final class Main {
	public static void main(final String[] args) {
		// Swing components must be built on the event thread.
		SwingUtilities.invokeLater(() -> new KhanAcademyScreen("Lessons"));
	}
}

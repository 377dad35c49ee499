package userclasses;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import service.KhanService;
import unnamed.av;
import unnamed.bb;
import unnamed.be;
import unnamed.cb;
import unnamed.f;
import unnamed.v;

/**
 * Drives the app as a user would, in its window (under Xvfb), against the KhanService stand-in.
 */
public class KhanAcademyScreenTest {
	/**
	 * A fresh folder for each test, handed to the app as storage.dir in start.
	 */
	@Rule
	public final TemporaryFolder storage = new TemporaryFolder();
	/**
	 * Exceptions uncaught on any thread, the event thread included, are collected here by the
	 * default handler and checked in stop.
	 */
	private final Vector<Throwable> failures = new Vector<>();
	/**
	 * Captures System.out, where the app prints the 'Opening ...' lines that the video test
	 * checks.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	private HttpServer server;
	private KhanAcademyScreen screen;

	@Before
	public void start() throws Exception {
		// Set before the app starts, so its storage goes to the temporary folder.
		System.setProperty("storage.dir", storage.getRoot().getPath());
		Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
		// Autoflush, so text printed on the event thread is already in printed when a test polls
		// it.
		System.setOut(new PrintStream(printed, true));
		serve();
		startApp();
	}

	@After
	public void stop() throws Exception {
		// onStop is called directly rather than through closing, so System.exit is never reached.
		on(() -> screen.onStop());
		server.stop(0);
		System.setOut(out);
		// Fails the test if any uncaught exception was collected, even when every step passed.
		assertEquals(asList(), failures);
	}

	private void serve() throws Exception {
		// Port 0 lets the server choose a free port. Its address is put where ItemLoader reads it,
		// so serve can be called again mid-test to bring the service back on a new port.
		server = KhanService.start(0, "stubs/service/khan.tsv");
		System.setProperty("khan.service", "http://localhost:" + server.getAddress().getPort() + "/");
	}

	private void startApp() throws Exception {
		screen = on(() -> new KhanAcademyScreen("Lessons"));
		// Ready once the subjects list has rows and v.a_2().b_3() is the window's page, the same
		// check that showing makes.
		waitFor(() -> rows("subjectsList").size() > 0 && v.a_2().b_3() == page());
	}

	private static <T> T on(final Callable<T> call) throws Exception {
		// On the event thread the call runs directly, because invokeAndWait may not be called from
		// that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			return call.call();
		}
		final AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				// The wrapping lets a checked exception leave the Runnable; invokeAndWait then
				// throws it as an InvocationTargetException.
				throw new IllegalStateException(e);
			}
		});
		return result.get();
	}

	private static void waitFor(final Callable<Boolean> condition) throws Exception {
		// 500 tries with 20 ms pauses, about ten seconds plus the time the checks take, before the
		// test fails.
		for (int i = 0; i < 500; i++) {
			if (on(condition)) {
				return;
			}
			Thread.sleep(20);
		}
		fail("Timed out");
	}

	/** The page in the window. */
	private static f page() {
		// The first showing frame's content pane is taken as the page; null if no frame shows.
		for (final Frame frame : Frame.getFrames()) {
			if (frame.isShowing()) {
				return (f) ((JFrame) frame).getContentPane();
			}
		}
		return null;
	}

	private static <T> T find(final Container root, final Class<T> type, final String text) {
		for (final Component child : root.getComponents()) {
			// Depth-first, and the first match wins; a non-null text is compared with getText, so
			// it is only used for button types.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			final T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private List<String> rows(final String list) throws Exception {
		return on(() -> {
			final Vector<String> rows = new Vector<>();
			final av field = (av) screen.a(list, page());
			// A missing list gives an empty result; each row is the model's item as a string, the
			// same text the renderer shows.
			for (int i = 0; field != null && i < field.c_7(); i++) {
				rows.add(String.valueOf(field.a_22().get(i)));
			}
			return rows;
		});
	}

	/** Clicks the row of the list, as a user would. */
	private void choose(final String list, final String row) throws Exception {
		waitFor(() -> rows(list).contains(row));
		final JList rowList = on(() -> find((Container) screen.a(list, page()), JList.class, null));
		// The click point lies 2 pixels inside this cell, because av only chooses a row when the
		// click falls within the row's cell bounds.
		final Rectangle cell = rowList.getCellBounds(rows(list).indexOf(row), rows(list).indexOf(row));
		SwingUtilities.invokeLater(() -> {
			// Press, release and click in that order, as in a real click; the press lets the list
			// select the row, which av's choose requires before it calls the listener.
			for (final int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
				rowList.dispatchEvent(new MouseEvent(rowList, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
						cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Presses the button or command of that label in a dialog or the page. */
	private static void press(final String label) throws Exception {
		final AtomicReference<AbstractButton> button = new AtomicReference<>();
		// Searches every showing window, dialogs included, until a button with that label appears;
		// the first one found is kept.
		waitFor(() -> {
			for (final Window window : Window.getWindows()) {
				if (window.isShowing() && button.get() == null) {
					button.set(find(window, AbstractButton.class, label));
				}
			}
			return button.get() != null;
		});
		// The click is queued and not awaited, so callers wait for its effect with showing, answer
		// or waitFor.
		SwingUtilities.invokeLater(button.get()::doClick);
	}

	/** Waits for the dialog of that title and presses its button. */
	private static void answer(final String title, final String button) throws Exception {
		// Waits until v.a_2().b_3() is a be whose name is the title, presses the button, and then
		// waits until b_3 is no longer a be.
		waitFor(() -> v.a_2().b_3() instanceof be && title.equals(v.a_2().b_3().getName()));
		press(button);
		waitFor(() -> !(v.a_2().b_3() instanceof be));
	}

	private static void showing(final String pageName) throws Exception {
		// The name alone is not enough; v.a_2().b_3() must also be the window's page.
		waitFor(() -> pageName.equals(page().getName()) && v.a_2().b_3() == page());
	}

	private String header() throws Exception {
		return on(() -> find((Container) screen.a("topicHeader", page()), JLabel.class, null).getText());
	}

	private void openTopic(final String subject, final String course, final String topic) throws Exception {
		choose("subjectsList", subject);
		showing("CoursesUI");
		choose("coursesList", course);
		showing("TopicsUI");
		choose("topicsList", topic);
		showing("TopicView");
	}

	private static List<String> stored(final String key) {
		// Reads the stored vector through cb.a_2().a_4. An absent key gives an empty list, and
		// items are listed by toString, which for subjects, courses and topics is their name.
		final Vector items = (Vector) cb.a_2().a_4(key);
		final Vector<String> names = new Vector<>();
		for (final Object item : items == null ? new Vector() : items) {
			names.add(item.toString());
		}
		return names;
	}

	@Test
	public void subjectsAreFetchedStoredAndReadBackWithTheServiceDown() throws Exception {
		assertEquals(asList("Math", "Science", "History"), rows("subjectsList"));
		assertEquals(asList("Math", "Science", "History"), stored("subjects"));
		// With the app restarted after onStop and the service stopped, the subjects can only come
		// from storage.
		on(() -> screen.onStop());
		server.stop(0);
		startApp();
		assertEquals(asList("Math", "Science", "History"), rows("subjectsList"));
	}

	@Test
	public void aSubjectsCoursesAreFetchedOnceThenReadFromStorage() throws Exception {
		choose("subjectsList", "Math");
		showing("CoursesUI");
		waitFor(() -> rows("coursesList").equals(asList("Algebra", "Geometry")));
		press("Back");
		// With the service stopped, Math's courses must still be listed when Math is opened again.
		server.stop(0);
		choose("subjectsList", "Math");
		showing("CoursesUI");
		assertEquals(asList("Algebra", "Geometry"), rows("coursesList"));
	}

	@Test
	public void aCoursesTopicsAreListed() throws Exception {
		choose("subjectsList", "Science");
		showing("CoursesUI");
		choose("coursesList", "Physics");
		showing("TopicsUI");
		waitFor(() -> rows("topicsList").equals(asList("Newton's laws", "Kinetic energy")));
	}

	@Test
	public void aTopicShowsItsCodeAsHeader() throws Exception {
		openTopic("Math", "Algebra", "Quadratic equations");
		assertEquals("ALG-2", header());
	}

	@Test
	public void videoAddressesGoToTheDeviceAndAMissingOneShowsAnError() throws Exception {
		openTopic("Math", "Algebra", "Linear equations");
		press("Khan Academy");
		press("YouTube");
		press("MP4");
		// Waits for the output of the last press, then checks the two addresses before it.
		waitFor(() -> printed.toString().contains("Opening https://videos.example.org/linear-equations.mp4"));
		assertTrue(printed.toString().contains("Opening https://www.khanacademy.org/video/linear-equations"));
		assertTrue(printed.toString().contains("Opening https://www.youtube.com/watch?v=ALG-1"));
		// Three Backs lead from TopicView through TopicsUI and CoursesUI to Main.
		press("Back");
		press("Back");
		press("Back");
		showing("Main");
		openTopic("Science", "Physics", "Newton's laws");
		// This topic has no YouTube address, so an Error dialog must appear.
		press("YouTube");
		answer("Error", "Ok");
	}

	@Test
	public void favoritesAreAddedListedOpenedAndOnlyTheChosenOneDeleted() throws Exception {
		press("Favorites");
		showing("Favorites");
		// With no favorites, the list shows one placeholder row; choosing it leaves the page at
		// Favorites, as the Back to Main after it shows.
		choose("favoritesList", "No favorites added yet.");
		press("Back");
		showing("Main");
		for (final String topic : new String[]{"Linear equations", "Quadratic equations"}) {
			openTopic("Math", "Algebra", topic);
			press("Add to favorites");
			answer("Favorites", "Ok");
			for (int i = 0; i < 3; i++) {
				press("Back");
			}
			showing("Main");
		}
		press("Favorites");
		showing("Favorites");
		choose("favoritesList", "Quadratic equations");
		showing("TopicView");
		assertEquals("ALG-2", header());
		press("Back");
		showing("Favorites");
		// Quadratic equations was chosen last, so after Delete only Linear equations may remain,
		// both on screen and in storage.
		press("Delete");
		waitFor(() -> rows("favoritesList").equals(asList("Linear equations")));
		assertEquals(asList("Linear equations"), stored("favorites"));
	}

	@Test
	public void searchNeedsTextThenListsMatchingTopicsThatOpen() throws Exception {
		press("Search");
		showing("Search");
		// Searching with an empty field must give a Search Error dialog.
		press("Search");
		answer("Search Error", "Ok");
		on(() -> {
			find(page(), JTextField.class, null).setText("EQUATION");
			return null;
		});
		press("Search");
		waitFor(() -> rows("searchResultList").equals(asList("Linear equations", "Quadratic equations")));
		choose("searchResultList", "Quadratic equations");
		showing("TopicView");
		assertEquals("ALG-2", header());
	}

	@Test
	public void clearCacheEmptiesTheStorageOnYes() throws Exception {
		press("Clear cache");
		answer("Clear cache", "Yes");
		assertNull(cb.a_2().a_4("subjects"));
	}

	@Test
	public void aFailedFetchShowsNetworkErrorAndClosesTheProgressDialog() throws Exception {
		// With the service down, Retry on Main gives a Network Error dialog; once it closes, the
		// page is still Main.
		server.stop(0);
		press("Retry");
		answer("Network Error", "Ok");
		assertEquals("Main", page().getName());
	}

	@Test
	public void anEmptyListShowsItsRowAndRetryFetchesAgain() throws Exception {
		server.stop(0);
		// History's courses were never fetched, so with the service down CoursesUI opens after the
		// Network Error and shows its placeholder row.
		choose("subjectsList", "History");
		answer("Network Error", "Ok");
		showing("CoursesUI");
		assertEquals(asList("No courses fetched."), rows("coursesList"));
		// Starts the service again on a new port and updates khan.service, so that Retry reaches
		// it.
		serve();
		press("Retry");
		waitFor(() -> rows("coursesList").equals(asList("World History")));
	}

	@Test
	public void backForwardAndRefresh() throws Exception {
		choose("subjectsList", "Math");
		showing("CoursesUI");
		waitFor(() -> rows("coursesList").size() == 2);
		press("Back");
		showing("Main");
		press("Forward");
		showing("CoursesUI");
		// The page object from before Refresh, kept to see that Refresh builds a new one.
		final bb before = on(() -> (bb) page());
		press("Refresh");
		waitFor(() -> page() != before);
		showing("CoursesUI");
		assertEquals(asList("Algebra", "Geometry"), rows("coursesList"));
	}

	@Test
	public void storedCoursesAndTopicsAreFilteredByTheirParent() throws Exception {
		// Visits Algebra's topics, Geometry's topics and Science's courses so that all of them are
		// stored; then, with the service down, only Algebra's topics and Math's courses may be
		// listed.
		openTopic("Math", "Algebra", "Linear equations");
		press("Back");
		press("Back");
		showing("CoursesUI");
		choose("coursesList", "Geometry");
		showing("TopicsUI");
		waitFor(() -> rows("topicsList").equals(asList("Angles of a triangle")));
		press("Back");
		press("Back");
		showing("Main");
		choose("subjectsList", "Science");
		showing("CoursesUI");
		waitFor(() -> rows("coursesList").equals(asList("Physics")));
		press("Back");
		showing("Main");
		server.stop(0);
		openTopic("Math", "Algebra", "Linear equations");
		press("Back");
		showing("TopicsUI");
		assertEquals(asList("Linear equations", "Quadratic equations"), rows("topicsList"));
		press("Back");
		showing("CoursesUI");
		assertEquals(asList("Algebra", "Geometry"), rows("coursesList"));
	}
}

/*
 * Turns the view definitions in views.properties into pages of components, shows one page at a
 * time in the shared display and keeps Back and Forward history in two stacks. createContainer
 * wires each command, button and list row of a page to run, which either calls the hook of that
 * name or opens the page of that name. Every page change goes through show, which calls the leave
 * and enter hooks in a fixed order. build fills any subjects, courses, topics or favorites list
 * that a new page has.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;

/**
 * The screen base: builds pages from the views (views.properties), shows them in the display,
 * keeps the page history and calls the hooks below, which do nothing and return false unless
 * said otherwise.
 */
public class ct {
	/**
	 * Loaded on the first getResources call and kept for every later page build.
	 */
	private Properties views;
	/** The pages left for another, the last on top; and those left by Back. */
	private final Vector<bb> back = new Vector<>();
	/**
	 * Cleared whenever a page is opened with a(page, command, source), so Forward only retraces
	 * pages left by Back.
	 */
	private final Vector<bb> forward = new Vector<>();

	/**
	 * Opens the window with that title and shows page Main.
	 * @param heading
	 */
	protected ct(final String heading) {
		final v display = v.a_2();
		display.s = this;
		display.w.setTitle(heading);
		display.w.setVisible(true);
		// registerTypes runs before the first page is built, so whatever it sets up is in place
		// when Main's lists are populated.
		registerTypes();
		// The first page takes the same path as any other; with no current page, nothing is pushed
		// on back.
		a("Main", null, null);
	}

	public Properties getResources() {
		if (views == null) {
			views = new Properties();
			// The file is read from the classpath root; a read failure reaches the caller as an
			// UncheckedIOException.
			try (InputStream in = ct.class.getResourceAsStream("/views.properties")) {
				views.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return views;
	}

	/**
	 * Builds the named view.
	 */
	public f createContainer(final Properties res, final String name) {
		final bb view = new bb(name);
		// A view's value is a ';'-separated list of elements, each a kind, a space, a name and
		// optionally ': ' and an action; 'button Retry: retrySubjects' gives kind button, name
		// Retry and action retrySubjects. A view name missing from the properties, or an element
		// with no space, throws.
		for (final String element : res.getProperty(name).split(";")) {
			final String[] kind = element.trim().split(" ", 2);
			final String[] named = kind[1].split(": ");
			// Without ': ' the action stays null; fields and labels never pass it to run.
			final String action = named.length > 1 ? named[1] : null;
			final ac component;
			switch (kind[0]) {
			case "command":
				// Commands go to the view's own command list and are neither named nor added as
				// components, hence the continue.
				view.a(new dd(named[0])).addActionListener(e -> run(action, view));
				continue;
			case "button":
				// The button is wrapped in an ac so that run gets an ac as its source, as on the
				// list and command paths.
				final ac holder = new ac();
				final JButton button = new JButton(named[0]);
				button.addActionListener(e -> run(action, holder));
				holder.add(button);
				component = holder;
				break;
			case "list":
				final av list = new av();
				list.l = event -> run(action, list);
				component = list;
				break;
			case "field":
				component = new bh();
				break;
			default:
				// Every other kind, known or not, becomes a label.
				component = new ah();
			}
			// This name is what a(name, root), and through it the four list lookups, search for.
			component.setName(named[0]);
			view.a(component);
		}
		return view;
	}

	/** What a command, a button or a list row of the page calls. */
	private void run(final String action, final ac source) {
		final ad event = new ad();
		// Hook names are matched first; any other action is taken as a page name and opened with
		// this source. A null action throws here.
		switch (action) {
		case "onSubjectSelected": onSubjectSelected(source, event); break;
		case "onCourseSelected": onCourseSelected(source, event); break;
		case "onTopicSelected": onTopicSelected(source, event); break;
		case "onFavoriteTopicSelected": onFavoriteTopicSelected(source, event); break;
		case "onSearchResultSelected": onSearchResultSelected(source, event); break;
		case "onRtspVideoSelected": onRtspVideoSelected(source, event); break;
		case "onClearCacheConfirmed": onClearCacheConfirmed(source, event); break;
		case "retrySubjects": retrySubjects(); break;
		case "retryCourses": retryCourses(); break;
		case "retryTopics": retryTopics(); break;
		case "playKhanVideo": playKhanVideo(); break;
		case "playYoutubeVideo": playYoutubeVideo(); break;
		case "playMp4Video": playMp4Video(); break;
		case "saveFavorite": saveFavorite(); break;
		case "deleteFavorite": deleteFavorite(); break;
		case "runSearch":
			// The search text is read first; then the results list is looked up on the page now
			// showing and handed to runSearch.
			readSearchField();
			runSearch((av) a("searchResultList", v.a_2().p));
			break;
		default: a(action, null, source);
		}
	}

	/** Builds a page and fills its lists. */
	private bb build(final String name) {
		final bb page = (bb) createContainer(getResources(), name);
		// Every page gets Back, Forward and Refresh commands after the ones its view declares.
		page.a(new dd("Back")).addActionListener(e -> prevPage());
		page.a(new dd("Forward")).addActionListener(e -> nextPage());
		page.a(new dd("Refresh")).addActionListener(e -> refreshPage());
		// onPageStart runs before any list is populated; each populate hook is called only for a
		// list the view actually has.
		onPageStart(page);
		if (c(page) != null) {
			populateSubjects(c(page));
		}
		if (b_2(page) != null) {
			populateCourses(b_2(page));
		}
		if (a_3(page) != null) {
			populateTopics(a_3(page));
		}
		if (d(page) != null) {
			populateFavorites(d(page));
		}
		return page;
	}

	/** Shows the page in place of the current one, which closes when left by Back. */
	private void show(final bb page, final boolean closing) {
		final bb old = v.a_2().p;
		// The old page's hooks run first: leave, hide, detach, then close only when it is left by
		// Back. The new page then gets show, the display swap, attach, enter, its empty-list hook
		// and, last, focus.
		if (old != null) {
			onPageLeave(old);
			onPageHide(old);
			onPageDetach(old);
			if (closing) {
				onPageClose(old);
			}
		}
		onPageShow(page);
		if ("TopicView".equals(page.getName())) {
			onTopicPageShow(page);
		}
		v.a_2().show(page);
		onPageAttach(page);
		onPageEnter(page);
		// Only Main, CoursesUI and TopicsUI have an empty-list hook; other pages fall through.
		switch (page.getName()) {
		case "Main": showEmptySubjects(page); break;
		case "CoursesUI": showEmptyCourses(page); break;
		case "TopicsUI": showEmptyTopics(page); break;
		default:
		}
		onPageFocus(page);
	}

	/**
	 * Shows that page, keeping the current one in the history.
	 */
	public void a(final String page, final dd command, final ac source) {
		// The current page is pushed before the new one is built. Back later shows this same
		// object again, not a rebuilt one, so its lists keep their rows.
		final bb current = v.a_2().p;
		if (current != null) {
			back.addElement(current);
		}
		forward.removeAllElements();
		show(build(page), false);
	}

	/** The component of that name in root, or null. */
	public ac a(final String name, final f root) {
		// The search is done by f.a with a name predicate; a null root, as when no page is
		// showing, gives null instead of throwing.
		return root == null ? null : f.a(root, c -> name.equals(c.getName()));
	}

	/**
	 * Each of these lookups gives null when the page has no list of that name, which build relies
	 * on.
	 */
	protected av c(final f page) {
		return (av) a("subjectsList", page);
	}

	protected av b_2(final f page) {
		return (av) a("coursesList", page);
	}

	protected av a_3(final f page) {
		return (av) a("topicsList", page);
	}

	protected av d(final f page) {
		return (av) a("favoritesList", page);
	}

	/** Lays out and repaints the current page. */
	protected void b() {
		// Throws if no page is showing yet.
		final bb page = v.a_2().p;
		page.revalidate();
		page.repaint();
	}

	void closing() {
		// The app ends only if onStop returns true; otherwise the window close does nothing here.
		if (onStop()) {
			System.exit(0);
		}
	}

	void resumed() {
		if (canResume()) {
			// The resume hook runs for the page on screen, and only when canResume allows it.
			onPageResume(v.a_2().p);
		}
	}

	void dialogClosed() {
		// After a dialog closes, the page under it gets onPageDelay.
		onPageDelay(v.a_2().p);
	}

	/** Goes back a page. */
	protected boolean prevPage() {
		// With an empty back stack nothing is shown and false is returned.
		if (back.isEmpty()) {
			return false;
		}
		// The page being left goes on forward, and the top of back is shown with closing true. For
		// example, after Main then CoursesUI, back is [Main]; Back makes back [] and forward
		// [CoursesUI].
		forward.addElement(v.a_2().p);
		show(back.remove(back.size() - 1), true);
		return true;
	}

	/** Goes forward again after a Back. */
	protected boolean nextPage() {
		if (forward.isEmpty()) {
			return false;
		}
		// Mirror of prevPage, except that the page left is not closed.
		back.addElement(v.a_2().p);
		show(forward.remove(forward.size() - 1), false);
		return true;
	}

	/** Builds the current page anew. */
	protected boolean refreshPage() {
		// The rebuilt page replaces the current one without touching back or forward, so its lists
		// are populated again.
		show(build(v.a_2().p.getName()), false);
		return true;
	}

	/** The window is closed: true lets the app end. */
	protected boolean onStop() {
		return true;
	}

	/** The window is restored: true resumes the current page. */
	protected boolean canResume() {
		return true;
	}

	protected void registerTypes() {
	}

	protected boolean populateSubjects(final av list) {
		return false;
	}

	protected boolean populateCourses(final av list) {
		return false;
	}

	protected boolean populateTopics(final av list) {
		return false;
	}

	protected boolean populateFavorites(final av list) {
		return false;
	}

	protected void onSubjectSelected(final ac list, final ad event) {
	}

	protected void onCourseSelected(final ac list, final ad event) {
	}

	protected void onTopicSelected(final ac list, final ad event) {
	}

	protected void onFavoriteTopicSelected(final ac list, final ad event) {
	}

	protected void onSearchResultSelected(final ac list, final ad event) {
	}

	protected void onRtspVideoSelected(final ac button, final ad event) {
	}

	protected void onClearCacheConfirmed(final ac button, final ad event) {
	}

	protected boolean playRtspVideo() {
		return false;
	}

	protected boolean playKhanVideo() {
		return false;
	}

	protected boolean playYoutubeVideo() {
		return false;
	}

	protected boolean playMp4Video() {
		return false;
	}

	protected boolean saveFavorite() {
		return false;
	}

	protected boolean deleteFavorite() {
		return false;
	}

	protected boolean readSearchField() {
		return false;
	}

	protected boolean runSearch(final av results) {
		return false;
	}

	protected boolean retrySubjects() {
		return false;
	}

	protected boolean retryCourses() {
		return false;
	}

	protected boolean retryTopics() {
		return false;
	}

	protected void showEmptySubjects(final bb page) {
	}

	protected void showEmptyCourses(final bb page) {
	}

	protected void showEmptyTopics(final bb page) {
	}

	protected void onTopicPageShow(final bb page) {
	}

	protected void onPageStart(final bb page) {
	}

	protected void onPageShow(final bb page) {
	}

	protected void onPageAttach(final bb page) {
	}

	protected void onPageEnter(final bb page) {
	}

	protected void onPageFocus(final bb page) {
	}

	protected void onPageLeave(final bb page) {
	}

	protected void onPageHide(final bb page) {
	}

	protected void onPageDetach(final bb page) {
	}

	protected void onPageClose(final bb page) {
	}

	protected void onPageDelay(final bb page) {
	}

	protected void onPageResume(final bb page) {
	}
}

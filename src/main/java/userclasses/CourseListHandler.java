package userclasses;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.ad;
import unnamed.am;
import unnamed.au;
import unnamed.av;
import unnamed.cb;
import unnamed.db;
import unnamed.dm;
import unnamed.s;

/**
 * Fills the view with one row per ResultEntry from the loader; the rows also accumulate
 * under "courses" across calls.
 */
final class CourseListHandler implements am {
	private final av view;
	private final ItemLoader loader;
	private final KhanAcademyScreen owner;
	private final dm progressDialog;

	CourseListHandler(KhanAcademyScreen owner, dm progressDialog,
			ItemLoader loader, av view) {
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.loader = loader;
		this.view = view;
	}

	public final void a(ad action) {
		progressDialog.E();
		KhanAcademyScreen.markFetchDone(owner, true);
		Vector courses = loader.getResults();
		db coursesList = new db();
		Vector courseVector = new Vector();
		au renderer = null;

		// A renderer is only added for the empty case, so a non-empty list is shown without one.
		if (courses.size() > 0) {
			s course = null;
			for (int i = 0; i < courses.size(); i++) {
				if (courses.elementAt(i) instanceof ResultEntry) {
					ResultEntry courseResultEntry = (ResultEntry) courses
							.elementAt(i);
					course = new s();
					if (courseResultEntry.getName() != null) {
						course.a = courseResultEntry.getName();
					}
					// Each of name, subject and code is copied only when non-null.
					if (courseResultEntry.getSubject() != null) {
						course.b = courseResultEntry.getSubject();
					}
					if (courseResultEntry.getCode() != null) {
						course.c = courseResultEntry.getCode();
					}
					coursesList.a(course);
					courseVector.addElement(course);
				} else {
					// Entries of other types are logged and left out of both the list and the
					// stored vector.
					System.err.println("The object received "
										+ "from KhanService is not of type KhanService.ResultEntry");
				}
			}
		} else {
			coursesList.a("No courses to list");
			renderer = new au(owner.createContainer(owner.getResources(), "EmptyListRenderer"),
					owner.createContainer(owner.getResources(), "EmptyListRenderer"));
			view.a(renderer);
		}

		view.a(coursesList);

		// append the new courses to any already stored
		final Vector existingVector = (Vector) cb.a_2().a_4("courses");
		// The first call stores this vector itself; later calls add to the stored vector, so
		// repeating a load stores duplicate rows.
		if (existingVector == null) {
			cb.a_2().a("courses", courseVector);
		}else {
			Enumeration iter = courseVector.elements();
			while(iter.hasMoreElements()){
				existingVector.addElement(iter.nextElement());
			}
			cb.a_2().a("courses", existingVector);
		}
	}
}

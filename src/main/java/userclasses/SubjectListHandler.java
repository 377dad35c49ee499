/*
 * Runs when the loader's results are ready. It calls E() on the progress dialog, marks the owner's
 * fetch done, and builds one br row per ResultEntry. It then picks a renderer and hands the
 * renderer and then the list to the view.
 */
package userclasses;

import java.util.Vector;

import unnamed.ad;
import unnamed.am;
import unnamed.au;
import unnamed.av;
import unnamed.br;
import unnamed.cb;
import unnamed.db;
import unnamed.dm;

/**
 * Fills the view with one row per ResultEntry from the loader and saves the same rows
 * under "subjects", replacing whatever was stored there before.
 */
final class SubjectListHandler implements am {
	private final av view;
	private final ItemLoader loader;
	private final KhanAcademyScreen owner;
	private final dm progressDialog;

	SubjectListHandler(KhanAcademyScreen owner, dm progressDialog, ItemLoader loader, av view) {
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.loader = loader;
		this.view = view;
	}

	public final void a(ad action) {
		progressDialog.E();
		KhanAcademyScreen.markFetchDone(owner, true);
		Vector subjects = loader.getResults();
		db subjectList = new db();
		Vector subjectVector = new Vector();
		au renderer = null;

		// If every element is some type other than ResultEntry, the size is still above zero. For
		// example, a single non-ResultEntry element gives a list with no rows that still gets the
		// "SubjectRenderer".
		if (subjects.size() > 0) {
			br subject = null;
			for (int i = 0; i < subjects.size(); i++) {
				// entries of any other type are skipped
				if (subjects.elementAt(i) instanceof ResultEntry) {
					ResultEntry subjectResultEntry = (ResultEntry) subjects.elementAt(i);
					subject = new br();
					// Name and code are copied only when non-null; otherwise the new br keeps its
					// own field values.
					if (subjectResultEntry.getName() != null) {
						subject.a = subjectResultEntry.getName();
					}
					if (subjectResultEntry.getCode() != null) {
						subject.b = subjectResultEntry.getCode();
					}
					subjectList.a(subject);
					subjectVector.addElement(subject);
				}
			}
			renderer = new au(owner.createContainer(owner.getResources(),
					"SubjectRenderer"), owner.createContainer(owner
							.getResources(), "SubjectRenderer"));
		} else {
			subjectList.a("No subjects to list");
			renderer = new au(owner.createContainer(owner.getResources(), "EmptyListRenderer"),
					owner.createContainer(owner.getResources(), "EmptyListRenderer"));
		}

		// Both branches assign a renderer, so renderer is never null here.
		view.a(renderer);
		view.a(subjectList);

		// The vector holds the same br objects added to subjectList and is stored even when empty.
		cb.a_2().a("subjects", subjectVector);
	}
}

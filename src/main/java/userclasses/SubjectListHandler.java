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
 * Fills the panel with one row per ResultEntry from the subject store and saves the same rows
 * under "subjects", replacing whatever was stored there before.
 */
final class SubjectListHandler implements am {
	private final av panel;
	private final ItemLoader subjectStore;
	private final KhanAcademyScreen factory;
	private final dm form;

	SubjectListHandler(KhanAcademyScreen factory, dm form, ItemLoader subjectStore, av panel) {
		this.factory = factory;
		this.form = form;
		this.subjectStore = subjectStore;
		this.panel = panel;
	}

	public final void a(ad action) {
		form.E();
		KhanAcademyScreen.markFetchDone(factory, true);
		Vector subjects = subjectStore.getResults();
		db subjectList = new db();
		Vector subjectVector = new Vector();
		au header = null;

		// An empty result shows a single placeholder text row, and an empty vector is still
		// stored.
		if (subjects.size() > 0) {
			br subject = null;
			for (int i = 0; i < subjects.size(); i++) {
				// entries of any other type are skipped
				if (subjects.elementAt(i) instanceof ResultEntry) {
					ResultEntry subjectResultEntry = (ResultEntry) subjects.elementAt(i);
					subject = new br();
					// A null name or code leaves that field of the row unset rather than copying
					// null.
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
			header = new au(factory.createContainer(factory.getResources(),
					"SubjectRenderer"), factory.createContainer(factory
							.getResources(), "SubjectRenderer"));
		} else {
			subjectList.a("No subjects to list");
			header = new au(factory.createContainer(factory.getResources(), "EmptyListRenderer"),
					factory.createContainer(factory.getResources(), "EmptyListRenderer"));
		}

		panel.a(header);
		panel.a(subjectList);

		// Unlike the course handler, this overwrites the previous subject list.
		cb.a_2().a("subjects", subjectVector);
	}
}

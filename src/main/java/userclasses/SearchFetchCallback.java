/*
 * Turns the results of a finished server search into topic entries, shows them in the search
 * results list and keeps them on the owning screen as the search cache. runSearch creates this
 * callback with an empty resultList and the list to fill, then queues the loader. When the
 * callback runs, each result is copied into a new bp, and the same objects go both to the display
 * and to the cache.
 */
package userclasses;

import java.util.Vector;

import unnamed.ad;
import unnamed.am;
import unnamed.au;
import unnamed.av;
import unnamed.aw;
import unnamed.be;
import unnamed.bp;
import unnamed.db;
import unnamed.dd;
import unnamed.dm;

/**
 * Callback for fetching the results of a search operation performed
 * by the user. Handles the list generation requirements of the topics
 * fetch operation
 * @see ItemLoader
 * @see KhanAcademyScreen
 */

final class SearchFetchCallback implements am
{
	
	private final dm progressDialog;
	private final ItemLoader loader;
	private final db resultList;
	private final av view;
	private final KhanAcademyScreen owner;
	
	SearchFetchCallback(final KhanAcademyScreen owner, final dm progressDialog, final ItemLoader loader, final db resultList, final av view)
	{
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.loader = loader;
		this.resultList = resultList;
		this.view = view;
	}
	
	/**
	 * @see unnamed.am
	 */
	public final void a(final ad callbackArgs) {
		this.progressDialog.E();

		final Vector entries = this.loader.getResults();

		// With no results an alert is shown and the method returns before the cache is set. The
		// screen's searchCache therefore stays null, and the next runSearch queries the server
		// again.
		if(entries.isEmpty())
		{
			be.a("Information",
					"Your search returned no results",
					new dd[]{new dd("Ok")},
					4,
					null,
					0L,
					aw.b(0, false, 1000));

			return;
		}

		final Vector fetchedTopics = new Vector();

		for(int i = 0; i < entries.size(); i++)
		{
			if(entries.elementAt(i) instanceof ResultEntry)
			{
				final ResultEntry resultElement = (ResultEntry) entries.elementAt(i);

				// A getter that returns null is skipped, so that field keeps whatever value new
				// bp() gives it.
				final bp topic = new bp();

				if(resultElement.getName() != null)
				{
					topic.a = resultElement.getName();
				}

				if(resultElement.getSubject() != null)
				{
					topic.b = resultElement.getSubject();
				}

				if(resultElement.getCode() != null)
				{
					topic.c = resultElement.getCode();
				}

				if(resultElement.getTeacher() != null)
				{
					topic.d = resultElement.getTeacher();
				}

				if(resultElement.getGrade() != null)
				{
					topic.e = resultElement.getGrade();
				}

				if(resultElement.getUrl() != null)
				{
					topic.f = resultElement.getUrl();
				}

				if(resultElement.getStatus() != null)
				{
					topic.g = resultElement.getStatus();
				}

				if(resultElement.getUpdated() != null)
				{
					topic.h = resultElement.getUpdated();
				}
				
				this.resultList.a(topic);

				fetchedTopics.addElement(topic);
			}
			else
			{
				System.err.println("The object received from KhanService is not of type KhanService.ResultEntry");
			}
		}

		// runSearch reads this cache instead of the server until readSearchField resets it to
		// null. A repeated search then reuses these same objects.
		KhanAcademyScreen.setSearchCache(this.owner, fetchedTopics);

		view.a(this.resultList);

		view.a(new au(this.owner.createContainer(this.owner.getResources(), "CourseRenderer"), this.owner.createContainer(this.owner.getResources(), "CourseRenderer")));
	}
}

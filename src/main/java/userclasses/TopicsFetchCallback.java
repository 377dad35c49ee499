/*
 * Turns fetched topics into entries for the topics list and merges them into the topics kept in
 * storage under "topics". fetchTopics creates this callback with the list to fill and queues the
 * loader. When it runs, it sets the screen's fetchDone flag, converts each ResultEntry into a bp
 * and shows the result. It then appends the new topics to the stored vector, which populateTopics
 * later filters by course.
 */
package userclasses;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.ad;
import unnamed.am;
import unnamed.au;
import unnamed.av;
import unnamed.bp;
import unnamed.cb;
import unnamed.db;
import unnamed.dm;

/**
 * Callback for fetching of topics. Generates the list from the data fetched
 * and adds the fetched topics to the topics kept in storage
 * @see ItemLoader
 * @see KhanAcademyScreen
 */
final class TopicsFetchCallback implements am
{
	private final dm progressDialog;
	private final ItemLoader loader;
	private final av view;
	private final KhanAcademyScreen owner;
	
	TopicsFetchCallback(final KhanAcademyScreen owner, final dm progressDialog, final ItemLoader loader, final av view)
	{
		this.owner = owner;
		this.progressDialog = progressDialog;
		this.loader = loader;
		this.view = view;
	}
	
	/**
	 * @see unnamed.am
	 */
	public final void a(final ad callbackArgs) {
		this.progressDialog.E();

		// showEmptySubjects, showEmptyCourses and showEmptyTopics add their placeholder rows only
		// once fetchDone is set.
		KhanAcademyScreen.markFetchDone(this.owner, true);

		final Vector entries = this.loader.getResults();

		final db list = new db();

		/*
		 * Populate the vector of topics with topic objects that are to be 
		 * stored into the preferences
		 */
		final Vector fetchedTopics = new Vector();

		if(entries.size() > 0)
		{
			for(int i = 0; i < entries.size(); i++)
			{
				if(entries.elementAt(i) instanceof ResultEntry)
				{
					final ResultEntry resultElement = (ResultEntry) entries.elementAt(i);

					final bp topic = new bp();

					if(resultElement.getName() != null)
					{
						topic.a = resultElement.getName();
					}

					if(resultElement.getSubject() != null)
					{
						// populateTopics keeps a stored topic only when this field equals the
						// selected courseId. What getSubject returns therefore decides which
						// course the topic is listed under.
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

					list.a(topic);

					fetchedTopics.addElement(topic);
				}
				else
				{
					System.err.println("The object received from KhanService is not of type KhanService.ResultEntry");
				}

			}
		}
		else
		{
			// With no entries, a placeholder string row is listed and the empty-list renderer is
			// set. fetchedTopics stays empty, so storage gains nothing.
			list.a("No topics to list");

			this.view.a(new au(this.owner.createContainer(this.owner.getResources(), "EmptyListRenderer"), this.owner.createContainer(this.owner.getResources(), "EmptyListRenderer")));
		}

		this.view.a(list);

		final Vector topicsVector = (Vector) cb.a_2().a_4("topics");

		// When nothing is stored yet, the fetched vector itself becomes the stored one. An empty
		// fetch stores an empty vector, so populateTopics finds no topic for the course and
		// fetches from the server again.
		if((topicsVector) == null)
		{
			cb.a_2().a("topics", fetchedTopics);
		}
		else
		{
			// Otherwise every fetched topic is appended to the stored vector, which is then
			// written back under the same key.
			final Enumeration iter = fetchedTopics.elements();

			while(iter.hasMoreElements())
			{
				bp topic = (bp) iter.nextElement();

				topicsVector.addElement(topic);
			}

			cb.a_2().a("topics", topicsVector);
		}
	}
}

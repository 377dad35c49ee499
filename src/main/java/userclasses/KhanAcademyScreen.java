package userclasses;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.ac;
import unnamed.ad;
import unnamed.ah;
import unnamed.au;
import unnamed.av;
import unnamed.aw;
import unnamed.bb;
import unnamed.be;
import unnamed.bh;
import unnamed.bp;
import unnamed.br;
import unnamed.cb;
import unnamed.ct;
import unnamed.cy;
import unnamed.db;
import unnamed.dd;
import unnamed.dm;
import unnamed.f;
import unnamed.s;
import unnamed.t;
import unnamed.v;

/**
 * Screen controller for the subject, course and topic lists, favorites, search and video playback.
 * Selection state is kept in fields, so a topic page relies on a prior selection handler having
 * set selectedTopic.
 */
public final class KhanAcademyScreen extends ct
{

	/*
	 * ID of the subject selected in the list
	 */
	private String subjectId = null;

	/*
	 * ID of the course selected in the list
	 */
	private String courseId = null;

	/*
	 * ID of the the topic selected in the list
	 */
	private String topicId = null;

	/*
	 * The selected item in the topics listfield
	 */
	private bp selectedTopic = null;

	/*
	 * Text specified in the search field of the search fragment
	 */
	private String searchText = "";

	/*
	 * Set to true when there are no favorites that could be found
	 * in storage
	 */
	private boolean noFavorites = true;

	/*
	 * Used by search feature to cache the result of the search
	 * performed last
	 */
	private Vector searchCache = null;

	/*
	 * Set to true when the fetching of subjects/courses/topics has been
	 * done in different lists
	 */
	private boolean fetchDone = false;

	/*
	 * The amount of time dialog boxes to stay on the screen
	 */
	private int alertTimeout = 20;

	/**
	 * Consturctor for the screen
	 * @param heading
	 */
	public KhanAcademyScreen(String heading)
	{
		super(heading);
	}

	@Override
	protected final void registerTypes()
	{
		t.a("Subject", br.class);
		t.a("Course", s.class);
		t.a("Topic", bp.class);

		// The network error handler is registered along with the types so that failures from every
		// ItemLoader started below go to this screen.
		cy.a_4().a(new NetworkErrorHandler(this));
	}

	@Override
	protected final boolean onStop() 
	{
		final boolean stop = super.onStop();
		// Both shutdown calls run after the superclass stop, and its result is returned unchanged,
		// so these calls cannot veto stopping.
		cy.a_4().b();
		v.a_2().f_2();
		return stop;
	}
	
	@Override
	protected final boolean canResume() 
	{
		return super.canResume();
	}

	/**
	 * Displays the list of subjects in the fragment. The data for the same 
	 * could either be fetched from the server or fetched from the storage
	 * @param subjectsList
	 * @return
	 */
	@Override
	protected final boolean populateSubjects(final av subjectsList) 
	{
		super.populateSubjects(subjectsList);

		// Cached subjects are shown only when the stored vector is non-empty. A null or empty
		// vector both cause a server fetch.
		final Vector subjectsVector = (Vector) cb.a_2().a_4("subjects");

		if
			(
					subjectsVector != null
					&&
					subjectsVector.size() > 0
					)
		{
			final db field = new db(subjectsVector);

			subjectsList.a(field);

			// The renderer is attached only on the cached path. On the fetch path
			// SubjectListHandler receives the list and any renderer has to come from it.
			subjectsList.a(new au(createContainer(getResources(), "SubjectRenderer"), createContainer(getResources(), "SubjectRenderer")));
		} 
		else
		{
			this.fetchSubjects(subjectsList);
		}

		return true;
	}

	/**
	 * Helpers methods that initiates the callback for subject list fetch
	 * and starts the fetching
	 * @param subjectsList
	 */
	private void fetchSubjects(final av subjectsList)
	{
		final ItemLoader loader = new ItemLoader("Subjects", null, null);

		// The dialog is handed the loader it waits on. The handler below receives both, so it can
		// dismiss the dialog when the loader finishes.
		final dm progressDialog = new dm("Fetching Subjects...", loader, (byte) 0);

		progressDialog.a("Center", false);

		loader.a(new SubjectListHandler(this, progressDialog, loader, subjectsList));

		// The handler is attached before the loader is queued, so the completion callback cannot
		// fire before it exists.
		cy.a_4().a(loader);
	}

	@Override
	protected final void onSubjectSelected(final ac list, final ad event) 
	{
		super.onSubjectSelected(list, event);

		final av subjectsList = this.c(list.b_4());

		final Object item = subjectsList.a_21();

		br subject;

		if(item instanceof br)
		{
			// A null item never reaches this branch, because instanceof is false for null. That
			// makes the null check below unreachable.
			subject = (br) subjectsList.a_21();

			if((subject) == null)
			{
				System.out.println("The subject selected could not be determined.");

				return;
			}

			this.subjectId = subject.a;

			if((this.subjectId) == null)
			{
				System.err.println("Couldn't determine the index of the item selected");

				return;	
			}

			System.out.println(subject + " with id " + this.subjectId + " selected in the list");

			// Navigation happens only after subjectId is set, because populateCourses filters by
			// it.
			this.a("CoursesUI", null, list);
		}
	}

	@Override
	protected final void onPageShow(final bb page)
	{
		super.onPageShow(page);

		applyShortDelay(page);
	}

	/**
	 * This method displays the list of courses belonging to a particular category. 
	 * The data for the same could either be fetched from the storage or 
	 * fetched from the server
	 * @param coursesList
	 */
	@Override
	protected final boolean populateCourses(final av coursesList) 
	{
		super.populateCourses(coursesList);

		final Vector coursesInPrefs = (Vector) cb.a_2().a_4("courses");

		// A null store triggers a fetch. An empty store, or one with no courses for this subject,
		// also ends in a fetch through the zero-count check below.
		if((coursesInPrefs) == null)
		{
			this.fetchCourses(coursesList);
		}
		else
		{
			final db allCourses = new db();

			final Enumeration e = coursesInPrefs.elements();

			while(e.hasMoreElements())
			{
				final s course = (s) e.nextElement();

				final String subject = course.b;

				// subjectId is dereferenced here, so it must be non-null. A subject selection has
				// to precede this page.
				if(this.subjectId.equals(subject))
				{
					allCourses.a(course);
				}
			}

			if((allCourses.a()) == 0)
			{
				this.fetchCourses(coursesList);
			}
			else
			{
				coursesList.a(allCourses);
			}
		}

		// The renderer is attached on both paths, including right after a fetch has been started,
		// unlike populateSubjects.
		coursesList.a(new au(createContainer(getResources(), "CourseRenderer"), createContainer(getResources(), "CourseRenderer")));

		return true;
	}

	/**
	 * Helper method that fires the callback for fetching courses and also
	 * initiates the fetching of courses from the server
	 * @param coursesList
	 */
	private void fetchCourses(final av coursesList)
	{
		// The loader is keyed by the selected subject, so the server returns only that subject's
		// courses.
		final ItemLoader coursesLoader = new ItemLoader("Courses", this.subjectId, null);

		final dm progressDialog = new dm("Fetching Courses from server...", coursesLoader, (byte) 0);

		progressDialog.a("Center", false);

		coursesLoader.a(new CourseListHandler(this, progressDialog, coursesLoader, coursesList));

		cy.a_4().a(coursesLoader);
	}

	@Override
	protected final void onCourseSelected(final ac list, final ad event) 
	{
		super.onCourseSelected(list, event);

		final av coursesList = this.b_2(list.b_4());

		final Object item = coursesList.a_21();

		s course;

		if(item instanceof s)
		{
			course = (s) coursesList.a_21();

			if((course) == null)
			{
				System.err.println("The course selected could not be determined");

				return;
			}

			this.courseId = course.a;

			if((this.courseId) == null)
			{
				System.err.println("Could not determine the ID of the course selected");

				return;
			}	

			System.out.println(course + " with id " + this.courseId + " selected in the list");

			// courseId is set before navigating because populateTopics filters stored topics by
			// it.
			this.a("TopicsUI", null, list);
		}
	}

	/**
	 * This method populates the list with topics and also the actions that
	 * enable the interaction with users. The data can either be fetched from the 
	 * server or fetched from the storage
	 * @param topicsList
	 */
	@Override
	protected final boolean populateTopics(final av topicsList) 
	{
		super.populateTopics(topicsList);

		final Vector topicsInPrefs = (Vector) cb.a_2().a_4("topics");

		if((topicsInPrefs) == null)
		{
			this.fetchTopics(topicsList);
		}
		else
		{
			final db filteredTopics = new db();

			System.out.println("Found the following topics in storage:");

			final Enumeration topicsIter = topicsInPrefs.elements();

			while(topicsIter.hasMoreElements())
			{
				final bp topic = (bp) topicsIter.nextElement();

				final String course = topic.b;

				// Stored topics keep their course id in field b. A topic from another course is
				// skipped, and if none match, the code falls back to a fetch.
				if(this.courseId.equals(course))
				{
					filteredTopics.a(topic);
				}
			}

			if((filteredTopics.a()) == 0)
			{
				System.out.println("None of the topics found in storage matches what the user requested");

				this.fetchTopics(topicsList);
			}
			else
			{
				topicsList.a(filteredTopics);
			}
		}

		// Topics reuse the course renderer. No topic-specific renderer is used here.
		topicsList.a(new au(createContainer(getResources(), "CourseRenderer"), createContainer(getResources(), "CourseRenderer")));

		return true;
	}

	/**
	 * This helper method initiates the callback on topic fetch and starts the
	 * fetching of the topics from the server
	 * @param topicList
	 */
	private void fetchTopics(final av topicList)
	{
		final ItemLoader topicsLoader = new ItemLoader("Topics", this.courseId, null);

		final dm progressDialog = new dm("Fetching Topics from server...", topicsLoader, (byte) 0);

		progressDialog.a("Center", false);

		topicsLoader.a(new TopicsFetchCallback(this, progressDialog, topicsLoader, topicList));

		cy.a_4().a(topicsLoader);
	}

	@Override
	protected final void onTopicSelected(final ac list, final ad event) 
	{
		super.onTopicSelected(list, event);

		final av topicsList = this.a_3(list.b_4());

		final Object item = topicsList.a_21();

		if(item instanceof bp)
		{
			final bp topic = (bp) topicsList.a_21();

			if((topic) == null)
			{	
				System.out.println("The topic selected could not be determined.");

				return;
			}

			// Only the topic object is stored here. topicId is derived later in onTopicPageShow
			// from selectedTopic.a.
			this.selectedTopic = topic;

			this.a("TopicView", null, list);
		}
	}

	@Override
	protected final void onTopicPageShow(final bb page)
	{
		super.onTopicPageShow(page);

		applyShortDelay(page);

		// This page can be reached from the topics list, favorites or search. Each of them must
		// set selectedTopic first, or this error dialog is shown.
		if((this.selectedTopic) == null)
		{
			be.a("Error",
					"The topic to display could not be determined",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));

			return;
		}

		this.topicId = this.selectedTopic.a;

		if((this.topicId) == null)
		{
			System.err.println("Couldn't determine the index of the topic selected");

			return;	
		}

		final ah header = (ah) this.a("topicHeader", page);

		if(header != null)
		{
			// The header shows field c of the topic, which the fetch callbacks fill from
			// ResultEntry.getCode().
			header.e(this.selectedTopic.c);
		}
	}

	/**
	 * Plays the RTSP video of the selected topic when its action is invoked
	 * @param button
	 * @param event
	 */
	@Override
	protected final void onRtspVideoSelected(final ac button, final ad event)
	{
		super.onRtspVideoSelected(button, event);

		playRtspVideo();
	}

	/**
	 * This method checks the RTSP location of the selected topic and launches
	 * the fixed RTSP video stream
	 */
	@Override
	protected final boolean playRtspVideo() 
	{
		final boolean played = super.playRtspVideo();

		if((this.selectedTopic) != null)
		{
			// Field f is only checked for null, not for blank as the other players check. The
			// value is not passed on: the stream played is the fixed address on the next branch,
			// whatever the topic.
			final String rtspFile = this.selectedTopic.f;

			if((rtspFile) == null)
			{
				be.a("Error",
						"The location of the video on YouTube could not be determined",
						new dd[]{new dd("Ok")},
						3,
						null,
						this.alertTimeout,
						aw.b(0, false, 1000));
			}
			else
			{
				v.a_2().a_12("rtsp://v3.cache2.c.youtube.com/CiILENy73wIaGQlJTKpTJPditxMYDSANFEgGUgZ2aWRlb3MM/0/0/0/video.3gp");
			}
		}
		else
		{
			be.a("Error",
					"Cannot determine the video to play",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));
		}

		return played;
	}

	/**
	 * This method launches the Khan Academy location of the selected topic
	 */
	@Override
	protected final boolean playKhanVideo() 
	{
		final boolean played = super.playKhanVideo();

		if((this.selectedTopic) != null)
		{
			final String khanUrl = this.selectedTopic.d;

			// A blank or whitespace-only address counts as missing, so the platform is never asked
			// to open an empty address.
			if((khanUrl) == null || khanUrl.trim().equals(""))
			{
				be.a("Error",
						"The location of the video on Khan Academy could not be determined",
						new dd[]{new dd("Ok")},
						3,
						null,
						this.alertTimeout,
						aw.b(0, false, 1000));
			}
			else
			{
				v.a_2().a_12(khanUrl);
			}
		}
		else
		{
			be.a("Error",
					"Cannot fetch the location on Khan Academy",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));
		}

		return played;
	}

	/**
	 * This method launches the YouTube location of the selected topic
	 */
	@Override
	protected final boolean playYoutubeVideo()
	{
		final boolean played = super.playYoutubeVideo();

		if((this.selectedTopic) != null)
		{
			final String youtubeUrl = this.selectedTopic.e;

			if((youtubeUrl) == null || youtubeUrl.trim().equals(""))
			{
				be.a("Error",
						"The location of the video on YouTube could not be determined",
						new dd[]{new dd("Ok")},
						3,
						null,
						this.alertTimeout,
						aw.b(0, false, 1000));
			}
			else
			{
				v.a_2().a_12(youtubeUrl);
			}
		}
		else
		{	
			be.a("Error",
					"Cannot fetch the location on YouTube",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));
		}

		return played;
	}

	/**
	 * This method initiates the launching of a resource with the default media 
	 * player of the device on which the application is running
	 */
	@Override
	protected final boolean playMp4Video()
	{
		final boolean played = super.playMp4Video();

		if((this.selectedTopic) != null)
		{
			final String mp4Url = this.selectedTopic.g;

			if((mp4Url) == null || mp4Url.trim().equals(""))
			{
				be.a("Error",
						"Cannot launch the video in your device's player",
						new dd[]{new dd("Ok")},
						3,
						null,
						this.alertTimeout,
						aw.b(0, false, 1000));
			}
			else
			{
				v.a_2().a_12(mp4Url);
			}
		}
		else
		{
			be.a("Error",
					"Cannot open the MP4 in your device's video player",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));
		}

		return played;
	}

	@Override
	protected final void onPageEnter(final bb page) 
	{
		super.onPageEnter(page);

		applyShortDelay(page);
	}

	/**
	 * This method displays the list of topics that the user has added as a favorite.
	 * This also populates the list and attaches the actions to let the users 
	 * interact with the layout elements
	 * @param favoritesList
	 * @return
	 */
	@Override
	protected final boolean populateFavorites(final av favoritesList) 
	{
		super.populateFavorites(favoritesList);

		// A null entry shows a placeholder row. A stored but empty vector instead shows an empty
		// list with the course renderer.
		final Vector favoritesInPrefs = (Vector) cb.a_2().a_4("favorites");

		if((favoritesInPrefs) == null)
		{
			noFavorites = true;

			System.out.println("No favorites found in storage");

			final Vector msg = new Vector();

			msg.addElement("No favorites added yet.");

			final db field = new db(msg);

			favoritesList.a(field);

			favoritesList.a(new au(createContainer(getResources(), "EmptyListRenderer"), createContainer(getResources(), "EmptyListRenderer")));
		}
		else
		{
			noFavorites = false;

			final db field = new db(favoritesInPrefs);

			favoritesList.a(field);

			favoritesList.a(new au(createContainer(getResources(), "CourseRenderer"), createContainer(getResources(), "CourseRenderer")));
		}
		
		return true;
	}

	/**
	 * This method invokes the callback on adding a topic to the favorites 
	 */
	@Override
	protected final boolean saveFavorite() 
	{
		final boolean saved = super.saveFavorite();

		// Loads the stored favorites, or starts from an empty vector if none are stored, so the
		// first favorite still gets saved.
		final Vector alreadySaved = (Vector) cb.a_2().a_4("favorites");

		if((alreadySaved) != null)
		{
			addToFavorites(alreadySaved);
		}
		else
		{
			addToFavorites(new Vector());
		}
		
		return saved;
	}

	/**
	 * This method adds the topic selected as favorite to the storage for favorites
	 * @param alreadySaved vector that contains all the saved favorites
	 */
	private void addToFavorites(Vector alreadySaved)
	{
		if((this.selectedTopic) != null)
		{
			// No duplicate check is made, so saving the same topic twice stores it twice.
			alreadySaved.addElement(this.selectedTopic);

			// The whole vector is written back under "favorites", replacing the previous stored
			// value.
			cb.a_2().a("favorites", alreadySaved);

			be.a("Favorites",
					"Successfully added the topic to your list of favorites",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));
		}
		else
		{
			be.a("Error",
					"Could not add the topic to your list of favorites",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));
		}
	}

	/**
	 * This method provides an event handler for actions invoked upon a selected 
	 * item in the favorites. This also loads the selected favorite on the selected topic
	 * fragment
	 * @param list
	 * @param event
	 */
	@Override
	protected final void onFavoriteTopicSelected(final ac list,
			final ad event) 
	{
		super.onFavoriteTopicSelected(list, event);

		final av favoritesList = this.d(list.b_4());

		// Only a topic opens, so choosing the "No favorites added yet." placeholder row does
		// nothing.
		if(!(favoritesList.a_21() instanceof bp))
		{
			return;
		}

		bp selectedFavorite = (bp) favoritesList.a_21();

		if((selectedFavorite) == null)
		{
			System.out.println("The topic selected could not be determined.");

			be.a("Error",
					"The topic cannot be viewed",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));

			return;
		}
		else
		{
			selectedTopic = selectedFavorite;

			this.a("TopicView", null, list);
		} 
	}

	/**
	 * This method asks for confirmation and clears the cache memory
	 */
	@Override
	protected final void onClearCacheConfirmed(final ac button, final ad event) 
	{
		super.onClearCacheConfirmed(button, event);

		final boolean choice = be.a
		(
				"Clear cache", 
				"Do you really want to do this?", 
				"Yes", 
				"No"
				);

		if(choice)
		{
			// Clears the stored data only when the user confirms. Selection fields and the search
			// cache in memory are left as they are.
			cb.a_2().a_3();
		}
	}

	/**
	 * This method invokes the callback to display the list of topics
	 * that matches the text specified in the search field
	 * @param searchResultList
	 * @return
	 */
	@Override
	protected final boolean runSearch(final av searchResultList) 
	{
		super.runSearch(searchResultList);

		// searchText starts as "" and is set only by readSearchField, so a search run before the
		// field is read always lands here.
		if((this.searchText).trim().equals(""))
		{
			be.a("Search Error",
					"You need to enter the search query",
					new dd[]{new dd("Ok")},
					3,
					null,
					this.alertTimeout,
					aw.b(0, false, 1000));
		}
		else
		{
			final db resultList = new db();

			// A null cache means a server search. readSearchField resets the cache to null, so
			// every new query goes to the server once.
			if((this.searchCache) == null)
			{
				System.out.println("Searching the server...");

				final ItemLoader searchLoader = new ItemLoader(this.searchText);

				final dm progressDialog = new dm("Searching...", searchLoader, (byte) 0);

				progressDialog.a("Center", false);

				// The callback fills resultList and stores the topics as the new cache, so a repeat
				// of the same search reads from memory.
				searchLoader.a(new SearchFetchCallback(this, progressDialog, searchLoader, resultList, searchResultList));

				cy.a_4().a(searchLoader);
			}
			else
			{
				final Enumeration iterEnum = this.searchCache.elements();

				while(iterEnum.hasMoreElements())
				{
					final bp topic = (bp) iterEnum.nextElement(); 

					resultList.a(topic);
				}

				searchResultList.a(resultList);

				searchResultList.a(new au(createContainer(getResources(), "CourseRenderer"), createContainer(getResources(), "CourseRenderer")));
			}
		}
		
		return true;
	}

	/**
	 * This method provides an event handler for actions invoked upon a selected
	 * item in the list of search results. Loads the topic item selected in the 
	 * topic details screen
	 * @param list
	 * @param event
	 */
	@Override
	protected final void onSearchResultSelected(final ac list,
			final ad event) 
	{
		super.onSearchResultSelected(list, event);

		final f resultPage = list.b_4();

		final av searchResultList = (av) a("searchResultList", resultPage);

		Object item = searchResultList.a_21();

		if(item instanceof bp)
		{
			final bp topic = (bp) searchResultList.a_21();

			if((topic) == null)
			{
				System.out.println("The topic selected could not be determined.");

				be.a("Error",
						"The topic cannot be viewed",
						new dd[]{new dd("Ok")},
						3,
						null,
						this.alertTimeout,
						aw.b(0, false, 1000));

				return;
			}

			/*
			 * Selected Topic populated
			 */
			this.selectedTopic = topic;

			this.a("TopicView", null, list);
		}
	}

	/**
	 * This method removes a saved favorite in the storage and updates
	 * the list
	 * @return
	 */
	@Override
	protected final boolean deleteFavorite() 
	{
		final boolean deleted = super.deleteFavorite();

		final av list = this.d(v.a_2().b_3());

		Object item = list.a_21();

		if((item) != null)
		{
			if(item instanceof bp)
			{
				final bp deleteItem = (bp) list.a_21();

				// The index is read now, before the stored vector is changed, so it still points
				// at the visible row to remove.
				final int idx = list.t_4();

				if((deleteItem) == null)
				{
					System.out.println("The topic selected for deletion could not be determined.");

					be.a("Error",
							"Could not delete the topic selected.",
							new dd[]{new dd("Ok")},
							3,
							null,
							this.alertTimeout,
							aw.b(0, false, 1000));

					return deleted;
				}

				final Vector favoritesList = (Vector) cb.a_2().a_4("favorites");

				// Nothing is stored under "favorites" once the cache is cleared, so nothing is
				// removed.
				if((favoritesList) == null)
				{
					return deleted;
				}

				final Enumeration iter = favoritesList.elements();

				while(iter.hasMoreElements())
				{
					bp savedItem = (bp) iter.nextElement();

					System.out.println("Subject: " + savedItem.c);

					// Matching uses equals on bp. The row is removed only when a stored item
					// matches, and only the first match is removed.
					if(savedItem.equals(deleteItem))
					{	
						favoritesList.removeElement(deleteItem);

						list.a_22().b(idx);

						break;
					}
				}

				// The vector is written back even when no item matched.
				cb.a_2().a("favorites", favoritesList);
			}
		}
		
		return deleted;
	}

	/**
	 * This method pulls the string in the text field of the search fragment on any
	 * event that triggers the pulling
	 */
	@Override
	protected final boolean readSearchField() 
	{
		final boolean read = super.readSearchField();

		final bb searchPage = v.a_2().b_3();

		final bh field = (bh) a("searchField", searchPage);

		this.searchText = field.a_19();

		/*
		 * Delete the previous cache
		 */
		searchCache = null;

		return read;
	}

	@Override
	protected final void onPageStart(final bb page)
	{
		super.onPageStart(page);

		applyShortDelay(page);
	}

	@Override
	protected final void onPageHide(final bb page)
	{
		super.onPageHide(page);

		applyShortDelay(page);
	}

	@Override
	protected final void onPageResume(final bb page)
	{
		super.onPageResume(page);

		applyShortDelay(page);
	}

	@Override
	protected final void onPageLeave(final bb page)
	{
		super.onPageLeave(page);

		applyShortDelay(page);
	}

	@Override
	protected final void onPageClose(final bb page)
	{
		super.onPageClose(page);

		applyShortDelay(page);
	}

	@Override
	protected final void onPageFocus(final bb page)
	{
		super.onPageFocus(page);

		applyShortDelay(page);
	}

	@Override
	protected final void onPageDelay(final bb page)
	{
		super.onPageDelay(page);

		// Unlike the other page hooks, this applies aw.a(1000) instead of the 100 ms short delay.
		page.b(aw.a(1000));
	}

	@Override
	protected final void onPageDetach(final bb page)
	{
		super.onPageDetach(page);

		applyShortDelay(page);
	}

	@Override
	protected final void onPageAttach(final bb page)
	{
		super.onPageAttach(page);

		applyShortDelay(page);
	}

	/**
	 * Static method that applies the short 100 millisecond effect to the page
	 * @param page
	 */
	private static void applyShortDelay(final bb page)
	{
		// Every page lifecycle hook here calls this, so the same 100 ms effect is applied on each
		// transition.
		page.b(aw.b(0, false, 100));
	}

	/**
	 * Method that displays the message for empty list when there are no subjects 
	 * left to display
	 * @param subjectsPage
	 */
	@Override
	protected final void showEmptySubjects(final bb subjectsPage)
	{
		super.showEmptySubjects(subjectsPage);

		// The empty message is added only after a fetch callback has set fetchDone, so a list
		// still loading is not marked empty.
		if(fetchDone)
		{

			final av listField = this.c(subjectsPage);

			if((listField) != null)
			{
				// Only a list with no rows gets the placeholder, so rows already shown are never
				// replaced.
				if((listField.c_7()) == 0)
				{
					final Vector msg = new Vector();

					msg.addElement("No subjects fetched.");

					final db field = new db(msg);

					listField.a(field);

					listField.a(new au(createContainer(getResources(), "EmptyListRenderer"), createContainer(getResources(), "EmptyListRenderer")));
				}
			}
		}
	}

	/**
	 * Method that displays the message for empty list when there are no courses
	 * left to display
	 * @param coursesPage
	 */
	@Override
	protected final void showEmptyCourses(final bb coursesPage)
	{
		super.showEmptyCourses(coursesPage);

		if(fetchDone)
		{
			final av listField = this.b_2(coursesPage);

			if((listField) != null)
			{
				if((listField.c_7()) == 0)
				{
					final Vector msg = new Vector();

					msg.addElement("No courses fetched.");

					final db field = new db(msg);

					listField.a(field);

					listField.a(new au(createContainer(getResources(), "EmptyListRenderer"), createContainer(getResources(), "EmptyListRenderer")));
				}
			}
		}
	}

	/**
	 * Method that displays the message for empty list when there are no topics
	 * left to display
	 * @param topicsPage
	 */
	@Override
	protected final void showEmptyTopics(final bb topicsPage)
	{
		super.showEmptyTopics(topicsPage);

		if(fetchDone)
		{
			final av listField = this.a_3(topicsPage);

			if((listField) != null)
			{
				if((listField.c_7()) == 0)
				{
					final Vector msg = new Vector();

					msg.addElement("No topics fetched.");

					final db field = new db(msg);

					listField.a(field);

					listField.a(new au(createContainer(getResources(), "EmptyListRenderer"), createContainer(getResources(), "EmptyListRenderer")));
				}
			}
		}
	}

	@Override
	protected final boolean retrySubjects()
	{
		super.retrySubjects();

		// The retry uses the list on the current page. If it is not found, nothing is fetched and
		// false is returned.
		final av subjectsList = c(v.a_2().b_3());

		if((subjectsList) != null)
		{
			fetchSubjects(subjectsList);

			return true;
		}

		return false;
	}

	@Override
	protected final boolean retryCourses()
	{
		super.retryCourses();

		final av coursesList = b_2(v.a_2().b_3());

		if((coursesList) != null)
		{
			fetchCourses(coursesList);

			return true;
		}

		return false;
	}

	@Override
	protected final boolean retryTopics()
	{
		super.retryTopics();

		final av topicsList = a_3(v.a_2().b_3());

		if((topicsList) != null)
		{
			fetchTopics(topicsList);

			return true;
		}

		return false;
	}

	@Override
	protected final boolean prevPage()
	{
		final boolean moved = super.prevPage();

		// b() is called twice here, four times in refreshPage. The counts are kept as they are.
		b();
		b();
		
		return moved;
	}

	@Override
	protected final boolean nextPage()
	{
		final boolean moved = super.nextPage();

		b();
		b();
		
		return moved;
	}

	@Override
	protected final boolean refreshPage()
	{
		final boolean refreshed = super.refreshPage();

		b();
		b();
		b();
		b();
		
		return refreshed;
	}

	/*
	 * Accessors used by the fetch callbacks
	 */
	static boolean markFetchDone(KhanAcademyScreen screen, boolean isFetchDone) 
	{
		// The flag argument is ignored: this always sets fetchDone to true and returns true.
		return screen.fetchDone = true;
	}

	static Vector setSearchCache(KhanAcademyScreen screen, Vector searchCacheVector) 
	{
		// Stores the topics from the latest search so that runSearch can serve them without a
		// server round trip.
		return screen.searchCache = searchCacheVector;
	}
}

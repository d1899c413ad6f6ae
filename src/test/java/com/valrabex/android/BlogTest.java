/*
 * Robolectric tests for the blog screens: the list built from a two-post feed, the post pager with
 * its bookmark and share buttons, and the bookmark list. setUp runs tasks inline and passes the
 * feed to cache() under its URL.
 */
package com.valrabex.android;

import static com.valrabex.android.NewsTest.item;
import static com.valrabex.android.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.data.BlogItem;
import com.valrabex.android.data.BlogStore;

import gdn.agripolicy.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BlogTest {

	static final String FEED = "http://feeds.example/ipad_server/generator.php?url=http://news.example/feed/";

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		// Soil's thumbnail is the text null and Water's is an image, so the rows differ in whether
		// their image layout shows.
		cache(FEED, "{\"items\":[" + item("Soil", "null") + "," + item("Water", "http://img.example/w.jpg") + "]}");
	}

	BlogActivity openList() throws Exception {
		return openTile(R.id.blogs);
	}

	@Test
	public void theListShowsOneRowPerPost() throws Exception {
		ListView list = (ListView) openList().findViewById(R.id.blogList);
		assertEquals(2, list.getAdapter().getCount());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Water", ((TextView) second.findViewById(R.id.title)).getText().toString());
		// Row 0 is Soil, so its image layout must be hidden.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.rlt_lyt).getVisibility());
	}

	@Test
	public void aPostIsBookmarkedAndSharesThePostShownAfterAPageChange() throws Exception {
		BlogActivity blogs = openList();
		((ListView) blogs.findViewById(R.id.blogList)).performItemClick(null, 0, 0);
		BlogDescriptionActivity post = open(next(blogs));
		assertEquals(0, post.viewPager.getCurrentItem());
		// Bookmarking stores post 0 and must bring up the yellow button.
		post.findViewById(R.id.bookmarkblack).performClick();
		assertTrue(new BlogStore(app()).containsBlog((BlogItem) blogs.blogs.get(0)));
		assertEquals(View.VISIBLE, post.findViewById(R.id.bookmarkyellow).getVisibility());

		// Post 1 is not stored, so the black button returns, and share must now use post 1's title
		// and link.
		post.viewPager.setCurrentItem(1);
		assertEquals(View.VISIBLE, post.findViewById(R.id.bookmarkblack).getVisibility());
		assertShares(post, "Water", "http://portal.example/Water");

		post.viewPager.setCurrentItem(0);
		// Back on post 0, the yellow button removes the bookmark again.
		post.findViewById(R.id.bookmarkyellow).performClick();
		assertFalse(new BlogStore(app()).containsBlog((BlogItem) blogs.blogs.get(0)));

		assertGoesHome(post);
	}

	@Test
	public void theBookmarkListOpensTheTappedPostAndDropsRemovedOnes() throws Exception {
		BlogActivity blogs = openList();
		BlogStore store = new BlogStore(app());
		store.addBlog((BlogItem) blogs.blogs.get(0));
		store.addBlog((BlogItem) blogs.blogs.get(1));
		Intent bookmarkList = pickMenuItem(R.id.blogbookmarks);
		ActivityController<blogsBMActivity> controller = Robolectric.buildActivity(blogsBMActivity.class, bookmarkList).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.bookmarkList);
		// With both posts bookmarked, position 1 is the second post, and the pager must open on
		// item 1.
		list.performItemClick(null, 1, 1);
		BlogDescriptionActivity post = open(next(controller.get()));
		assertEquals(1, post.viewPager.getCurrentItem());
		post.findViewById(R.id.bookmarkyellow).performClick();
		// Once the yellow button has removed the second post, a pause and resume must leave one
		// row.
		controller.pause().resume();
		assertEquals(1, list.getAdapter().getCount());
	}
}

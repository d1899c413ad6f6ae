/*
 * Robolectric tests for the news screens, using a cached two-item feed. They cover the list rows,
 * the offline no-network view, the article pager with its bookmark toggle and share, and the
 * bookmark list, which drops an entry once it is unbookmarked. BlogTest also uses item() to build
 * its posts.
 */
package com.valrabex.android;

import static com.valrabex.android.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.data.Article;
import com.valrabex.android.data.ArticleStore;

import gdn.agripolicy.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	static final String FEED = "http://feeds.portal.example/ipad_server/generator.php?url=http://portal.example/category/news/feed/";

	/**
	 * Builds one feed item as JSON: the description is "About" plus the title, the body "Body of"
	 * plus the title, and the link ends in the title; nothing is escaped, so titles must be plain
	 * words.
	 */
	public static String item(String title, String thumbnail) {
		return "{\"title\":\"" + title + "\",\"description\":\"About " + title + "\",\"content:encoded\":\"Body of "
				+ title + "\",\"thumbnail\":\"" + thumbnail + "\",\"link\":\"http://portal.example/" + title + "\"}";
	}

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		// Rains has an image and Seeds the text null, so row 0 shows its image layout and row 1
		// hides it.
		cache(FEED, "{\"items\":[" + item("Rains", "http://img.example/rains.jpg") + "," + item("Seeds", "null") + "]}");
	}

	NewsActivity openList() throws Exception {
		return openTile(R.id.news);
	}

	@Test
	public void theListShowsOneRowPerItem() throws Exception {
		NewsActivity news = openList();
		ListView list = (ListView) news.findViewById(R.id.newsList);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Rains", ((TextView) first.findViewById(R.id.title)).getText().toString());
		assertEquals("About Rains", ((TextView) first.findViewById(R.id.description)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.rlt_lyt).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.rlt_lyt).getVisibility());
	}

	@Test
	public void offlineWithNothingCachedShowsTheNoNetworkView() throws Exception {
		offline();
		NewsActivity news = openList();
		assertEquals(View.GONE, news.findViewById(R.id.newsList).getVisibility());
		assertEquals(View.VISIBLE, news.findViewById(R.id.nofile).getVisibility());
		assertEquals("No Network Connection!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anArticleOpensOnItsItemAndIsBookmarkedSharedAndLeft() throws Exception {
		NewsActivity news = openList();
		ListView list = (ListView) news.findViewById(R.id.newsList);
		// Tapping the second item must open the pager at item 1; the pager's first child,
		// whichever page it holds, must have loaded HTML that contains a body.
		list.performItemClick(null, 1, 1);
		NewsDescriptionActivity article = open(next(news));
		assertEquals(1, article.viewPager.getCurrentItem());
		View page = article.viewPager.getChildAt(0);
		assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("Body of"));

		// Both buttons are fetched once, and the test expects these same views to swap visibility
		// as bookmarks and pages change.
		View black = article.findViewById(R.id.bookmarkblack), yellow = article.findViewById(R.id.bookmarkyellow);
		black.performClick();
		assertTrue(new ArticleStore(app()).containsArticle((Article) news.newsItems.get(1)));
		// Only the shown item, Seeds, is stored; Rains stays out.
		assertFalse(new ArticleStore(app()).containsArticle((Article) news.newsItems.get(0)));
		assertEquals(View.VISIBLE, yellow.getVisibility());
		// Turning pages must update the buttons: page 0 is not bookmarked, page 1 is.
		article.viewPager.setCurrentItem(0);
		assertEquals(View.VISIBLE, black.getVisibility());
		article.viewPager.setCurrentItem(1);
		assertEquals(View.VISIBLE, yellow.getVisibility());
		yellow.performClick();
		assertFalse(new ArticleStore(app()).containsArticle((Article) news.newsItems.get(1)));
		assertEquals(View.VISIBLE, black.getVisibility());

		// The share takes both its subject and its link from the current item, Seeds.
		assertShares(article, "Seeds", "http://portal.example/Seeds");

		assertGoesHome(article);
	}

	@Test
	public void theBookmarkListOpensTheTappedItemAndDropsRemovedOnes() throws Exception {
		NewsActivity news = openList();
		ArticleStore store = new ArticleStore(app());
		store.addArticle((Article) news.newsItems.get(0));
		store.addArticle((Article) news.newsItems.get(1));
		Intent bookmarkList = pickMenuItem(R.id.newsbookmarks);
		org.robolectric.android.controller.ActivityController<newsBMActivity> controller =
				org.robolectric.Robolectric.buildActivity(newsBMActivity.class, bookmarkList).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.bookmarkList);
		// Both articles are bookmarked, so the list has two rows, and position 1 must open the
		// pager at item 1.
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(null, 1, 1);
		NewsDescriptionActivity article = open(next(controller.get()));
		assertEquals(1, article.viewPager.getCurrentItem());
		article.findViewById(R.id.bookmarkyellow).performClick();

		// After the yellow button has removed that bookmark, a pause and resume must leave one
		// row, Rains.
		controller.pause().resume();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Rains", ((Article) controller.get().bookmarks.get(0)).getTitle());
	}
}

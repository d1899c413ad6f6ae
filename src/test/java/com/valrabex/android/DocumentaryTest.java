/*
 * Robolectric tests for the documentary screens. A two-video feed is cached before each test and
 * fills the list. Offline, the screen shows the no-network view. The video screen embeds the
 * tapped video, toggles its bookmark, shares its watch link and still works after a rotation. The
 * bookmark list opens the tapped entry.
 */
package com.valrabex.android;

import static com.valrabex.android.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.data.DocumentaryItem;
import com.valrabex.android.data.DocumentaryStore;

import gdn.agripolicy.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentaryTest {

	static final String FEED = "http://gdata.youtube.com/feeds/api/users/ExampleChannel/uploads?v=2&alt=jsonc";

	/**
	 * Builds one feed item as JSON with an id, a title, a description of the form "On title" and a
	 * thumbnail named after the id; nothing is escaped, so titles must not hold quotes.
	 */
	static String video(String id, String title) {
		return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"description\":\"On " + title
				+ "\",\"thumbnail\":{\"hqDefault\":\"http://img.example/" + id + ".jpg\"}}";
	}

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		// This feed nests its items under data, while the news and blog feeds put items at the top
		// level.
		cache(FEED, "{\"data\":{\"items\":[" + video("v1", "Harvest") + "," + video("v2", "Irrigation") + "]}}");
	}

	DocumentaryActivity openList() throws Exception {
		return openTile(R.id.doc);
	}

	@Test
	public void theListShowsTitlesOfTheVideoFeed() throws Exception {
		ListView list = (ListView) openList().findViewById(R.id.documentaryList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Irrigation", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void offlineWithNothingCachedShowsTheNoNetworkView() throws Exception {
		// Offline, the list must be hidden, the no-file view shown and a toast raised.
		offline();
		DocumentaryActivity list = openList();
		assertEquals(View.GONE, list.findViewById(R.id.documentaryList).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.nofile).getVisibility());
		assertEquals("No Network Connection!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDocumentaryPlaysItsVideoIsBookmarkedSharedAndRotated() throws Exception {
		DocumentaryActivity list = openList();
		((ListView) list.findViewById(R.id.documentaryList)).performItemClick(null, 1, 1);
		ActivityController<DocumentaryDescriptionActivity> controller =
				Robolectric.buildActivity(DocumentaryDescriptionActivity.class, next(list)).setup();
		DocumentaryDescriptionActivity doc = controller.get();
		assertEquals("Irrigation", ((TextView) doc.findViewById(R.id.title)).getText().toString());
		WebView web = (WebView) doc.findViewById(R.id.web);
		// The web view must load HTML that embeds the v2 player.
		assertTrue(shadowOf(web).getLastLoadData().data.contains("src=\"http://www.youtube.com/embed/v2\""));
		// A wait dialog stays up until the web view client reports that the page has finished.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
		assertFalse(wait.isShowing());

		doc.findViewById(R.id.bookmarkblack).performClick();
		// The stored item must be the list's second documentary, the one that was opened.
		assertTrue(new DocumentaryStore(app()).containsDocumentary((DocumentaryItem) list.documentaries.get(1)));
		assertEquals(View.VISIBLE, doc.findViewById(R.id.bookmarkyellow).getVisibility());
		doc.findViewById(R.id.bookmarkyellow).performClick();
		assertFalse(new DocumentaryStore(app()).containsDocumentary((DocumentaryItem) list.documentaries.get(1)));
		assertEquals(View.VISIBLE, doc.findViewById(R.id.bookmarkblack).getVisibility());

		// The subject is the title, and the link is the watch link that
		// DocumentaryShareClickListener builds from the id v2.
		assertShares(doc, "Irrigation", "http://www.youtube.com/watch?v=v2&feature=youtube_gdata_player");
		assertGoesHome(doc);

		// Rotating the display, adding the land qualifier and replaying the configuration change
		// must give the same activity a landscape layout: a web view that fills the height, with
		// the same title and video.
		shadowOf(doc.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new android.content.res.Configuration(doc.getResources().getConfiguration()));
		WebView landscapeWeb = (WebView) doc.findViewById(R.id.web);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, landscapeWeb.getLayoutParams().height);
		assertEquals("Irrigation", ((TextView) doc.findViewById(R.id.title)).getText().toString());
		assertTrue(shadowOf(landscapeWeb).getLastLoadData().data.contains("embed/v2"));
	}

	@Test
	public void theBookmarkListOpensTheTappedDocumentary() throws Exception {
		DocumentaryActivity list = openList();
		DocumentaryStore store = new DocumentaryStore(app());
		// Both videos are bookmarked in list order, and tapping bookmark position 1 must open
		// Irrigation.
		store.addDocumentary((DocumentaryItem) list.documentaries.get(0));
		store.addDocumentary((DocumentaryItem) list.documentaries.get(1));
		Intent bookmarkList = pickMenuItem(R.id.Documentarybookmarks);
		documentaryBMActivity bookmarks = open(bookmarkList);
		((ListView) bookmarks.findViewById(R.id.bookmarkList)).performItemClick(null, 1, 1);
		DocumentaryDescriptionActivity doc = open(next(bookmarks));
		assertEquals("Irrigation", ((TextView) doc.findViewById(R.id.title)).getText().toString());
	}
}

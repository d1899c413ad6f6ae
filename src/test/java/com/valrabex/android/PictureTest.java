/*
 * Robolectric tests for the picture screens. An events feed of two events, each naming a photo
 * album, is cached along with both albums' photo lists: a1 has two photos and a2 none. The tests
 * check that an event takes its thumbnail and show link from its album, and that opening an empty
 * album raises a toast. They also check that an event's pager, bookmark, share and bookmark list
 * work.
 */
package com.valrabex.android;

import static com.valrabex.android.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.data.PictureItem;
import com.valrabex.android.data.PictureStore;

import gdn.agripolicy.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

	static final String EVENTS = "http://kp.portal.example/ipad_server/generator.php?url=http://portal.example/category/events/feed/";

	static String photoSet(String album) {
		// Builds the album query URL that serves as the cache key; only the album id varies.
		return "http://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id="
				+ album + "&extras=url_m&format=json&nojsoncallback=1";
	}

	static String event(String title, String album) {
		// Every event's thumbnail is the text null, so any picture a row shows must come from its
		// album.
		return "{\"title\":\"" + title + "\",\"description\":\"At " + title
				+ "\",\"thumbnail\":\"null\",\"flicker_album_id\":\"" + album + "\"}";
	}

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		cache(EVENTS, "{\"items\":[" + event("Fair", "a1") + "," + event("Expo", "a2") + "]}");
		cache(photoSet("a1"), "{\"photoset\":{\"id\":\"a1\",\"owner\":\"u1\",\"photo\":["
				+ "{\"url_m\":\"http://img.example/p1.jpg\",\"title\":\"Stalls\"},"
				+ "{\"url_m\":\"http://img.example/p2.jpg\",\"title\":\"Crowd\"}]}}");
		// Album a2 is empty, which leaves Expo's photo list null and makes its screen raise the No
		// Images! toast.
		cache(photoSet("a2"), "{\"photoset\":{\"id\":\"a2\",\"owner\":\"u1\",\"photo\":[]}}");
	}

	PictureActivity openList() throws Exception {
		return openTile(R.id.pic);
	}

	@Test
	public void theListIsFilledWithEachEventsFirstPhotoAlbumAndPhotos() throws Exception {
		PictureActivity pictures = openList();
		ListView list = (ListView) pictures.findViewById(R.id.pictureList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Expo", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());
		// Fair takes its first photo as its thumbnail, and its show link is built from the album
		// owner u1 and the id a1.
		PictureItem fair = (PictureItem) pictures.adapter.items.get(0);
		assertEquals("http://img.example/p1.jpg", fair.getThumbnail());
		assertEquals("http://www.flickr.com/photos/u1/sets/a1/show/", fair.getUrl());
		assertEquals(2, fair.getPhotos().size());
		assertNull(((PictureItem) pictures.adapter.items.get(1)).getPhotos());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.rlt_lyt).getVisibility());
	}

	@Test
	public void anEventShowsItsPhotosAndIsBookmarkedAndShared() throws Exception {
		PictureActivity pictures = openList();
		ListView list = (ListView) pictures.findViewById(R.id.pictureList);
		// Opening Expo, which has no photos, must raise the No Images! toast.
		list.performItemClick(null, 1, 1);
		open(next(pictures));
		assertEquals("No Images!", ShadowToast.getTextOfLatestToast());

		list.performItemClick(null, 0, 0);
		PictureDescriptionActivity event = open(next(pictures));
		assertEquals("Fair", ((TextView) event.findViewById(R.id.title)).getText().toString());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) event.findViewById(R.id.awesomepager);
		assertEquals(2, pager.getAdapter().getCount());
		// The pager's last child must carry the title Stalls, the album's first photo.
		assertEquals("Stalls", ((TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.title)).getText().toString());

		event.findViewById(R.id.bookmarkblack).performClick();
		// Position 0 of eventList is Fair, the event that was opened.
		assertTrue(new PictureStore(app()).containsPicture((PictureItem) pictures.eventList.get(0)));
		assertEquals(View.VISIBLE, event.findViewById(R.id.bookmarkyellow).getVisibility());
		event.findViewById(R.id.bookmarkyellow).performClick();
		assertFalse(new PictureStore(app()).containsPicture((PictureItem) pictures.eventList.get(0)));
		assertEquals(View.VISIBLE, event.findViewById(R.id.bookmarkblack).getVisibility());

		assertShares(event, "Fair", "http://www.flickr.com/photos/u1/sets/a1/show/");
	}

	@Test
	public void theBookmarkListOpensTheTappedEventWithItsPhotos() throws Exception {
		PictureActivity pictures = openList();
		PictureStore store = new PictureStore(app());
		// Expo is bookmarked before Fair, and tapping bookmark position 1 must open Fair with its
		// two photos.
		store.addPicture((PictureItem) pictures.eventList.get(1));
		store.addPicture((PictureItem) pictures.eventList.get(0));
		Intent bookmarkList = pickMenuItem(R.id.picturebookmarks);
		pictureBMActivity bookmarks = open(bookmarkList);
		((ListView) bookmarks.findViewById(R.id.bookmarkList)).performItemClick(null, 1, 1);
		PictureDescriptionActivity event = open(next(bookmarks));
		assertEquals("Fair", ((TextView) event.findViewById(R.id.title)).getText().toString());
		assertEquals(2, ((android.support.v4.view.ViewPager) event.findViewById(R.id.awesomepager)).getAdapter().getCount());
	}
}

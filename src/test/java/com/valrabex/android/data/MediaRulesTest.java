/*
 * Tests the video and photo parse rules, the set URL builder, and the case-insensitive title match
 * of DocumentaryStore and PictureStore. Each check builds a new store from app(), so the match is
 * made against what an earlier instance saved.
 */
package com.valrabex.android.data;

import static com.valrabex.android.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

	@Test
	public void theVideoParseNeedsTheNestedThumbnail() throws Exception {
		// v1 and v3 nest hqDefault in a thumbnail object, while v2 gives a plain string. Parsing
		// stops at v2, so valid v3 is dropped as well and only v1 is returned.
		JSONArray videos = new JSONArray("[{\"id\":\"v1\",\"title\":\"A\",\"description\":\"d\",\"thumbnail\":{\"hqDefault\":\"http://img.example/a.jpg\"}},"
				+ "{\"id\":\"v2\",\"title\":\"B\",\"description\":\"d\",\"thumbnail\":\"http://img.example/b.jpg\"},"
				+ "{\"id\":\"v3\",\"title\":\"C\",\"description\":\"d\",\"thumbnail\":{\"hqDefault\":\"x\"}}]");
		assertEquals(1, DocumentaryItem.parseDocumentaries(videos).size());
		assertEquals("http://img.example/a.jpg", ((DocumentaryItem) DocumentaryItem.parseDocumentaries(videos).get(0)).getThumbnail());
	}

	@Test
	public void theSetUrlAndThePhotoParse() throws Exception {
		// Joins owner and id as owner/sets/id/show/; without an owner the result is null.
		assertEquals("u1/sets/42/show/", Photo.buildSetUrl(new JSONObject("{\"owner\":\"u1\",\"id\":\"42\"}")));
		assertNull(Photo.buildSetUrl(new JSONObject("{\"id\":\"42\"}")));
		// The second photo lacks url_m, so parsing stops there and only "One" is returned.
		JSONArray photos = new JSONArray("[{\"url_m\":\"http://img.example/1.jpg\",\"title\":\"One\"},{\"title\":\"Two\"},"
				+ "{\"url_m\":\"http://img.example/3.jpg\",\"title\":\"Three\"}]");
		assertEquals(1, Photo.parsePhotos(photos).size());
		assertEquals("One", Photo.parsePhotos(photos).get(0).getTitle());
	}

	@Test
	public void theStoresMatchByTitleIgnoringCase() throws Exception {
		DocumentaryItem video = (DocumentaryItem) DocumentaryItem.parseDocumentaries(new JSONArray(
				"[{\"id\":\"v\",\"title\":\"Harvest\",\"description\":\"d\",\"thumbnail\":{\"hqDefault\":\"x\"}}]")).get(0);
		PictureItem event = (PictureItem) PictureItem.parsePictures(new JSONArray(
				"[{\"title\":\"Fair\",\"description\":\"d\",\"thumbnail\":\"null\",\"flicker_album_id\":\"a\"}]")).get(0);
		new DocumentaryStore(app()).addDocumentary(video);
		new PictureStore(app()).addPicture(event);
		// The titles change after saving, so the later checks only pass on a case-insensitive
		// comparison. "Fairs" fails, which shows a longer title does not count as a match.
		video.setTitle("HARVEST");
		event.setTitle("fair");
		assertTrue(new DocumentaryStore(app()).containsDocumentary(video));
		assertTrue(new PictureStore(app()).containsPicture(event));
		event.setTitle("Fairs");
		assertFalse(new PictureStore(app()).containsPicture(event));
	}
}

/*
 * Tests the research-paper list screen that the home screen's rp tile opens. setUp makes
 * background tasks run inline and caches a three-title answer for TITLES, so the screen loads its
 * list without a network. The tests read rows straight from the list adapter and pick sections
 * from the dialog that the section title opens. They also tap rows to check the intent sent to
 * ProductViewerActivity, and save regions through SavedItemStore before opening the bookmark list.
 * RegionRulesTest imports title and TITLES from here.
 */
package com.valrabex.android;

import static com.valrabex.android.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.data.Region;
import com.valrabex.android.data.SavedItemStore;
import com.valrabex.android.gdnpdf.ProductViewerActivity;

import gdn.agripolicy.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResearchTest {

	/**
	 * Key under which setUp and some tests cache the list answer; RegionRulesTest also passes it
	 * to RegionLoader as its URL.
	 */
	public static final String TITLES = "http://epapr.in/api/titlesbysamepublisher/1259";

	/**
	 * Builds the JSON by plain concatenation with no escaping, so arguments must not contain
	 * quotes or backslashes. A thumb of "null" becomes the JSON string "null", not a JSON null.
	 * Row 1 of the first test shows that such a title gets a hidden thumbnail.
	 */
	public static String title(String id, String name, String volume, String description, String thumb) {
		return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"latest_vol_thumb\":\"" + thumb
				+ "\",\"latest_vol\":\"" + volume + "\",\"latest_vol_description\":\"" + description + "\"}";
	}

	@Before
	public void setUp() throws Exception {
		// Must run before openList so that the list load finishes inside the call that opens the
		// screen.
		runTasksInline();
		// The descriptions are South Asia, Sub-Saharan Africa and Global, one per title, and only
		// t2 has the "null" thumb.
		cache(TITLES, "[" + title("t1", "Maize Study", "1001", "South Asia", "http://img.example/t1.jpg") + ","
				+ title("t2", "Cattle Study", "1002", "Sub-Saharan Africa", "null") + ","
				+ title("t3", "Trade Study", "1003", "Global", "http://img.example/t3.jpg") + "]");
	}

	ResearchPaperActivity openList() throws Exception {
		return openTile(R.id.rp);
	}

	/**
	 * Asks the adapter for a fresh row view (convertView null), so each call inflates a new row
	 * rather than reading one on screen.
	 */
	static String rowTitle(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** Taps the section title and picks an entry of the context menu it opens. */
	static void pickSection(View sectionTitle, int which) {
		sectionTitle.performClick();
		// Only works if performClick opened an AlertDialog, since the cast is applied to the
		// newest dialog of any kind.
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// The entry index serves as both position and id; the idle call after it lets the list
		// redraw before the caller asserts.
		menu.getListView().performItemClick(null, which, which);
		idle();
	}

	@Test
	public void theListShowsEachTitlesNameAndThumbnail() throws Exception {
		ListView list = (ListView) openList().findViewById(R.id.researchList);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Cattle Study", rowTitle(list, 1, R.id.reserachTitle));
		// Row 1 is t2, whose "null" thumb leaves its thumbnail GONE, while row 0 keeps a visible
		// thumbnail.
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.thumbnail).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.thumbnail).getVisibility());
		// Passes row 1's view, whose thumbnail is GONE, as the recycled view for row 2, so the
		// adapter must set visibility back to VISIBLE.
		View recycled = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, list.getAdapter().getView(2, recycled, list).findViewById(R.id.thumbnail).getVisibility());
	}

	@Test
	public void aSectionWithPapersShowsThemWhenTheFirstListCameBackEmpty() throws Exception {
		// The first entry has only an id and a description, and with this answer the screen sets
		// no adapter at first. Picking entry 1 (South Asia, as the next test shows) still lists
		// t1.
		cache(TITLES, "[{\"id\":\"t0\",\"latest_vol_description\":\"Global\"}," + title("t1", "Maize Study", "1001", "South Asia", "null") + "]");
		ResearchPaperActivity papers = openList();
		ListView list = (ListView) papers.findViewById(R.id.researchList);
		assertEquals(null, list.getAdapter());
		pickSection(papers.findViewById(R.id.earth), 1);
		assertEquals("Maize Study", rowTitle(list, 0, R.id.reserachTitle));
	}

	@Test
	public void theSectionFilterKeepsTheTitlesOfThePickedSection() throws Exception {
		ResearchPaperActivity papers = openList();
		ListView list = (ListView) papers.findViewById(R.id.researchList);
		TextView section = (TextView) papers.findViewById(R.id.earth);
		// Entry 2 picks Sub-Saharan Africa and clears selectedtitle, entry 1 then picks South
		// Asia, and entry 0 brings back all three titles.
		pickSection(section, 2);
		assertEquals("Sub-Saharan Africa", section.getText().toString());
		assertEquals("", ((TextView) papers.findViewById(R.id.selectedtitle)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Cattle Study", rowTitle(list, 0, R.id.reserachTitle));
		pickSection(section, 1);
		assertEquals("Maize Study", rowTitle(list, 0, R.id.reserachTitle));
		pickSection(section, 0);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void aTappedPaperOpensInTheEditionReader() throws Exception {
		ResearchPaperActivity papers = openList();
		((ListView) papers.findViewById(R.id.researchList)).performItemClick(null, 2, 2);
		// Position 2 is t3, so the reader gets the Region with volume 1003 and the fixed
		// papertoclick text "Policy Brief".
		Intent reader = next(papers);
		assertEquals(ProductViewerActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("1003", ((Region) reader.getSerializableExtra("ResearchObj")).getVolume());
		assertEquals("Policy Brief", reader.getStringExtra("papertoclick"));
	}

	@Test
	public void theBookmarkListOpensTheTappedEditionInTheReader() throws Exception {
		ResearchPaperActivity papers = openList();
		SavedItemStore store = new SavedItemStore(app());
		// Saves t1 and t3 straight into the store, so the bookmark list has two rows and row 1 is
		// Trade Study.
		store.addRegion((Region) papers.paperList.get(0));
		store.addRegion((Region) papers.paperList.get(2));
		Intent bookmarkList = pickMenuItem(R.id.RPbookmarks);
		rpBMActivity bookmarks = open(bookmarkList);
		ListView list = (ListView) bookmarks.findViewById(R.id.bookmarkList);
		assertEquals("Trade Study", rowTitle(list, 1, R.id.reserachTitle));
		list.performItemClick(null, 1, 1);
		Intent reader = next(bookmarks);
		assertEquals(ProductViewerActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("Trade Study", ((Region) reader.getSerializableExtra("ResearchObj")).getName());
	}
}

/*
 * Drives ProductViewerActivity through opening and downloading an edition, the long-press page
 * picker, bookmarks, sharing and going home, switching to the other paper, and double-tap zoom.
 * setUp runs tasks inline and calls freshReader before each test. open builds the reader from an
 * intent made by readerIntent and edition. Pages and tiles do not appear at once, so tests call
 * runDownload or waitFor before checking them. shownPage finds the page view on screen.
 */
package com.valrabex.android.gdnpdf;

import static com.valrabex.android.TestSupport.*;
import static com.valrabex.android.gdnpdf.TestContent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.data.Region;
import com.valrabex.android.data.SavedItemStore;

import gdn.agripolicy.android.R;
import com.valrabex.android.config.StorageConfig;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditionReaderTest {

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		freshReader();
	}

	static ProductViewerActivity open(String name, String volume, String paperToClick) throws Exception {
		return Robolectric.buildActivity(ProductViewerActivity.class,
				readerIntent(edition(name, volume), paperToClick)).setup().get();
	}

	/**
	 * Page numbers start at 1 and pager positions at 0, so pager item 1 is the child whose
	 * documentIndex is 2. The method returns null if that page's view is not among the pager's
	 * children yet.
	 */
	static ProductPageView shownPage(ProductViewerActivity reader) {
		for (int i = 0; i < reader.pager.getChildCount(); i++) {
			ProductPageView page = (ProductPageView) reader.pager.getChildAt(i);
			if (page.documentIndex == reader.pager.getCurrentItem() + 1) {
				return page;
			}
		}
		return null;
	}

	@Test
	public void openingAnEditionDownloadsAndShowsItsPages() throws Exception {
		ProductViewerActivity reader = open("Harvest Paper", "1001", "Policy Brief");
		// The progress bar is visible until runDownload completes, and hidden after it.
		assertEquals(View.VISIBLE, reader.findViewById(R.id.progress_bar).getVisibility());
		runDownload(reader, 2);
		assertEquals(View.GONE, reader.findViewById(R.id.progress_bar).getVisibility());

		// The edition's files sit in a directory named by its volume, 1001, under
		// StorageConfig.storageDir.
		File edition = new File(StorageConfig.storageDir + "1001");
		assertTrue(new File(edition, "thumb.jpg").length() > 0);
		assertTrue(new File(edition, "data.json").length() > 0);
		assertTrue(new File(edition, "pages/2/" + SMALL + "/2x3.myrj").exists());
		// The database must count both pages as unzipped, and exactly one notification must have
		// been posted.
		assertEquals(2, GdnApplication.database.countUnzippedPages(GdnApplication.database.getProductId(1001)));
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());

		ProductPageView page = shownPage(reader);
		// The shown page is only checked once six bitmaps have loaded.
		waitFor(() -> page.bitmaps.size() == 6);
		assertTrue(page.hasContent);

		// A second reader for the same edition already has both pages and no progress bar, because
		// the edition is on disk.
		ProductViewerActivity again = open("Harvest Paper", "1001", "Policy Brief");
		assertEquals(2, again.pageAdapter.getCount());
		assertEquals(View.GONE, again.findViewById(R.id.progress_bar).getVisibility());
	}

	@Test
	public void aLongPressShowsThePagePickerAndATappedPageIsShown() throws Exception {
		ProductViewerActivity reader = open("Harvest Paper", "1001", "Policy Brief");
		runDownload(reader, 2);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN with no ACTION_UP, followed by a second of looper time, counts as a
		// long press. The picker holds its Gallery as the first child of the dialog's content
		// view.
		reader.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		Gallery gallery = (Gallery) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, gallery.getAdapter().getCount());
		View second = gallery.getAdapter().getView(1, null, gallery);
		assertEquals("2", ((TextView) second.findViewById(R.id.textView1)).getText().toString());
		// Page 2's thumbnail path ends in the THUMB size directory, and that file must exist
		// before its image view can fill.
		assertTrue(reader.thumbAdapter.buildThumbUrl(2).endsWith("/pages/2/" + THUMB + "/1x1.myrj"));
		assertTrue(new File(reader.thumbAdapter.buildThumbUrl(2)).exists());
		waitFor(() -> ((ImageView) second.findViewById(R.id.imageView1)).getDrawable() != null);

		// Tapping gallery position 1 closes the picker and moves the pager to item 1, which is
		// page number 2.
		gallery.performItemClick(second, 1, 1);
		assertFalse(picker.isShowing());
		assertEquals(1, reader.pager.getCurrentItem());
		assertEquals(2, reader.currentPageNo);
	}

	@Test
	public void theEditionIsBookmarkedSharedAndLeft() throws Exception {
		ProductViewerActivity reader = open("Harvest Paper", "1001", "Policy Brief");
		// The black icon saves researchObject and shows the yellow icon; tapping yellow below
		// removes it and shows black again.
		reader.findViewById(R.id.bookmarkblack).performClick();
		assertTrue(new SavedItemStore(app()).containsRegion(reader.researchObject));
		assertEquals(View.VISIBLE, reader.findViewById(R.id.bookmarkyellow).getVisibility());
		Intent bookmarkList = pickMenuItem(R.id.RPbookmarks);
		ListView bookmarks = (ListView) com.valrabex.android.TestSupport.<Activity>open(bookmarkList).findViewById(R.id.bookmarkList);
		assertEquals(1, bookmarks.getAdapter().getCount());
		assertEquals("Harvest Paper", ((TextView) bookmarks.getAdapter().getView(0, null, bookmarks).findViewById(R.id.reserachTitle)).getText().toString());

		reader.findViewById(R.id.bookmarkyellow).performClick();
		assertFalse(new SavedItemStore(app()).containsRegion(reader.researchObject));
		assertEquals(View.VISIBLE, reader.findViewById(R.id.bookmarkblack).getVisibility());

		assertShares(reader, "Harvest Paper", "http://digital.publisher.example/1001/Publisher/Edition-Reader");
		assertGoesHome(reader);
		startedService();
	}

	@Test
	public void theOpenPaperTextSwitchesToTheOtherEditionOfThePaper() throws Exception {
		// Edition 1002 is downloaded with three pages and saved first. Switching to it then shows
		// its title, a yellow bookmark and three pages.
		ProductViewerActivity brief = open("Harvest Brief", "1002", "Research Paper");
		runDownload(brief, 3);
		new SavedItemStore(app()).addRegion(brief.researchObject);

		ProductViewerActivity reader = open("Harvest Paper", "1001", "Policy Brief");
		startedService();
		TextView openPaper = (TextView) reader.findViewById(R.id.open_paper);
		assertEquals("Policy Brief", openPaper.getText().toString());
		openPaper.performClick();
		idle();
		assertEquals(1002, reader.editionId);
		assertEquals("Harvest Brief", ((TextView) reader.findViewById(R.id.title)).getText().toString());
		assertEquals("Research Paper", openPaper.getText().toString());
		assertEquals(View.VISIBLE, reader.findViewById(R.id.bookmarkyellow).getVisibility());
		assertEquals(3, reader.pageAdapter.getCount());
		startedService();

		// Switching back to 1001 needs its own download, after which the shown page reads from the
		// 1001 directory.
		openPaper.performClick();
		idle();
		assertEquals(1001, reader.editionId);
		assertEquals("Policy Brief", openPaper.getText().toString());
		runDownload(reader, 2);
		assertEquals("1001", shownPage(reader).pageProvider.pageDir.getParentFile().getName());
	}

	@Test
	public void theOpenPaperTextOfflineWithNoIssuesListTellsThereIsNoNetwork() throws Exception {
		// Renames the paper in the region JSON, so no issues list exists for it. With offline()
		// clearing the cache and the network, the tap shows the toast and the edition stays 1001.
		Region fallow = Region.parseRegions(new JSONArray("[" + region("Fallow Paper", "1001").replace(PAPER, "Fallow") + "]")).get(0);
		ProductViewerActivity reader = Robolectric.buildActivity(ProductViewerActivity.class,
				readerIntent(fallow, "Policy Brief")).setup().get();
		startedService();
		offline();
		reader.findViewById(R.id.open_paper).performClick();
		idle();
		assertEquals("No Network Connection!", ShadowToast.getTextOfLatestToast());
		assertEquals(1001, reader.editionId);
	}

	@Test
	public void aDoubleTapZoomsIntoTheLargeTilesAndAnotherReturnsToTheFittedPage() throws Exception {
		ProductViewerActivity reader = open("Harvest Paper", "1001", "Policy Brief");
		runDownload(reader, 2);
		reader.pager.setCurrentItem(1);
		idle();
		ProductPageView page = shownPage(reader);
		assertEquals(2, page.documentIndex);
		waitFor(() -> page.bitmaps.size() == 6);
		// The fitted scale before any zoom; the loop zooms in and out twice to show the cycle
		// repeats.
		float fit = reader.getPageScale();
		for (int zoom = 0; zoom < 2; zoom++) {
			doubleTap(reader, 200, 300);
			// Right after the tap the zoom base is doubleTapScale. Once frames switch sizeDir to
			// 2, page width doubles from 800 to 1600 and the base halves. That keeps 1600 ×
			// scale/2 equal to 800 × scale, and tile width goes from 4 to 8.
			assertEquals(reader.doubleTapScale, reader.getZoomBase(), 0.0001f);
			waitFor(() -> drawFrame(reader) && reader.sizeDir == 2);
			idle();
			assertEquals(reader.doubleTapScale / 2, reader.getZoomBase(), 0.0001f);
			assertTrue(reader.pageTx < 0);
			assertEquals(1600, page.pageProvider.computePageWidth());
			assertEquals(6, page.bitmaps.size());
			assertEquals(8, ((Bitmap) page.bitmaps.get(0)).getWidth());
			float tx = reader.pageTx;
			long t = SystemClock.uptimeMillis() + 1000;
			// A 40-pixel drag to the right must shift pageTx by exactly 40.
			page.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
			page.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 340, 300, 0));
			assertEquals(tx + 40, reader.pageTx, 0.01f);
			page.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 340, 300, 0));

			doubleTap(reader, 200, 300);
			// The second double tap restores the fitted scale, a zero offset, width 800 and
			// 4-pixel tiles.
			waitFor(() -> drawFrame(reader) && reader.sizeDir == 1 && reader.getZoomBase() == fit);
			assertEquals(0f, reader.pageTx, 0f);
			assertEquals(800, page.pageProvider.computePageWidth());
			assertEquals(6, page.bitmaps.size());
			assertEquals(4, ((Bitmap) page.bitmaps.get(0)).getWidth());
		}
	}

	/** The host's part: a frame of the page on screen is drawn, as the device's screen would. */
	static boolean drawFrame(ProductViewerActivity reader) {
		// Used inside waitFor conditions so each poll draws a frame; it always returns true, so
		// only the sizeDir and zoom checks decide when the wait ends.
		View page = shownPage(reader);
		page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
		return true;
	}

	/**
	 * Two 50 ms presses at the same point, the second starting 150 ms after the first, are sent to
	 * the activity's onTouchEvent.
	 */
	static void doubleTap(ProductViewerActivity reader, float x, float y) {
		long t = SystemClock.uptimeMillis();
		reader.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		reader.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		reader.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
		reader.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
	}
}

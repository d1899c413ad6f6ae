/*
 * Robolectric tests for the PDF viewer. Opening a volume lists its pages and renders each page
 * once its file exists. A single PageView waits for a missing file, rejects a non-PDF and draws a
 * PDF. A download broadcast reaches only the view laid out at that page, and share sends nothing
 * before the page list loads. Before each test, setUp runs tasks inline and passes the app folder
 * to TestContent.deleteAll.
 */
package app.pdfviewer;

import static com.valrabex.android.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.pdfrender.core.errors.PdfLoadException;
import com.valrabex.android.PBDescriptionActivity;
import com.valrabex.android.PdfActivity;
import com.valrabex.android.RPDescriptionActivity;
import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.gdnpdf.TestContent;

import gdn.agripolicy.android.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

	static File appDir() {
		return new File(Environment.getExternalStorageDirectory(), StorageConfig.appName);
	}

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		TestContent.deleteAll(appDir());
	}

	static PdfViewerActivity openVolume(String volume, int position) throws Exception {
		Intent intent = new Intent(app(), PdfActivity.class).putExtra("Volume_id", volume).putExtra("Position", position);
		// setup() takes the activity through create, start and resume before the viewer is
		// returned.
		PdfViewerActivity viewer = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
		idle();
		return viewer;
	}

	static PageView child(PdfViewerActivity viewer, int index) {
		return (PageView) viewer.viewPager.getChildAt(index);
	}

	static void waitShown(PageView page) throws Exception {
		// Polls at most 200 times with a 20 ms sleep, about four seconds, because rendering runs
		// on its own thread; each pass calls idle() so work posted to the main looper can run.
		for (int i = 0; i < 200 && page.pageState != 1; i++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(1, page.pageState);
		// A shown page must also have its progress overlay hidden, not only its state set to 1.
		assertEquals(View.GONE, page.progressLayout.getVisibility());
	}

	@Test
	public void theViewerListsTheVolumesPagesAndShowsThemAsTheirFilesArrive() throws Exception {
		PdfViewerActivity viewer = openVolume("vol1", 1);
		assertTrue(new File(appDir(), "vol1.txt").exists());
		assertTrue(new File(appDir(), "vol1/1.pdf").exists());
		assertTrue(new File(appDir(), "vol1/2.pdf").exists());
		// Although the intent carries position 1, the pager must start at item 0 with two pages.
		assertEquals(2, viewer.viewPager.getAdapter().getCount());
		assertEquals(0, viewer.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, viewer.pagerLayout.getVisibility());
		waitShown(child(viewer, 0));
		waitShown(child(viewer, 1));

		// A second viewer on the same volume opens with the files the first one left on disk.
		PdfViewerActivity again = openVolume("vol1", 0);
		waitShown(child(again, 0));

		assertShares(viewer, "", "http://pages.example/pdf/vol1/2.pdf");
		assertGoesHome(viewer);
	}

	@Test
	public void aPageWaitsForItsFileRefusesANonPdfAndShowsAPdf() throws Exception {
		PageView page = new PageView(app());
		File file = new File(app().getFilesDir(), "page.pdf");
		// The file does not exist yet, so load returns before opening a document and the overlay
		// stays visible as the constructor left it.
		page.load(file.getPath(), "2013-05-01");
		assertNull(page.pdfDocument);
		assertEquals(View.VISIBLE, page.progressLayout.getVisibility());

		write(file, "<html>not a pdf</html>");
		try {
			// loadPage releases, prepares and loads in turn; opening the HTML file must throw
			// PdfLoadException, and pageState stays at the 0 that prepare set.
			page.loadPage(file.getPath(), "2013-05-01");
			throw new AssertionError("a non-PDF file was opened");
		} catch (PdfLoadException expected) {
		}
		assertEquals(0, page.pageState);

		// ISO-8859-1 maps every byte to one char, so the PDF bytes survive the trip through a
		// String.
		write(file, new String(TestContent.PDF, "ISO-8859-1"));
		page.loadPage(file.getPath(), "2013-05-01");
		waitShown(page);
		// The view was never laid out, so getWidth() is 0 and fitZoom returns 1; the bitmap
		// therefore has the page's own size, 200 by 300.
		assertEquals(200, page.bitmap.getWidth());
		assertEquals(300, page.bitmap.getHeight());
		page.release();
		// release only posts FinishRunnable, so the looper must run before finish() recycles and
		// clears the bitmap.
		idle();
		assertNull(page.bitmap);
	}

	@Test
	public void aDownloadReachesTheViewOfItsPageAfterSwipesBackAndForth() throws Exception {
		PdfViewerActivity viewer = openVolume("vol3", 0);
		Intent downloaded = new Intent("com.valrabex.android.json.JsonDataProvider");
		// Releasing both views first means any document found later came from the broadcast;
		// downloadCount 3 must open neither of the two views.
		child(viewer, 0).release();
		child(viewer, 1).release();
		app().sendBroadcast(new Intent(downloaded).putExtra("downloadCount", 3));
		idle();
		assertNull(child(viewer, 0).pdfDocument);
		assertNull(child(viewer, 1).pdfDocument);

		// Swiping to items 1, 2 and back to 1 means a child's index need not match its page.
		for (int item : new int[] { 1, 2, 1 }) {
			viewer.viewPager.setCurrentItem(item, false);
			idle();
		}
		// For each page, every view is released and that page's download is broadcast; only the
		// view at that page may then hold a document.
		for (int page = 1; page <= 3; page++) {
			for (int i = 0; i < 3; i++) {
				child(viewer, i).release();
			}
			app().sendBroadcast(new Intent(downloaded).putExtra("downloadCount", page));
			idle();
			for (int i = 0; i < 3; i++) {
				// the pager lays each page's view out at that page's place
				int shows = child(viewer, i).getLeft() / viewer.viewPager.getWidth() + 1;
				// With a pager width W, a view whose left edge is 2W shows page 3, so only that
				// view may be open after download 3.
				assertEquals("download " + page + ", page " + shows, shows == page, child(viewer, i).pdfDocument != null);
			}
		}
	}

	@Test
	public void shareBeforeThePageListHasLoadedSharesNothing() throws Exception {
		// An executor that drops every task keeps the page list from loading, so the share click
		// must start no activity.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
		});
		PdfViewerActivity viewer = openVolume("vol1", 0);
		viewer.findViewById(R.id.share).performClick();
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void theDescriptionScreensOpenOnTheirLayout() throws Exception {
		Robolectric.buildActivity(RPDescriptionActivity.class,
				new Intent(app(), RPDescriptionActivity.class).putExtra("Volume_id", "vol8")).setup();
		// vol8 opens with no folder on disk and vol9 after its folder is made.
		new File(appDir(), "vol9").mkdirs();
		RPDescriptionActivity research = Robolectric.buildActivity(RPDescriptionActivity.class,
				new Intent(app(), RPDescriptionActivity.class).putExtra("Volume_id", "vol9")).setup().get();
		assertNotNull(research.findViewById(R.id.awesomepager));
		PBDescriptionActivity brief = Robolectric.buildActivity(PBDescriptionActivity.class).setup().get();
		assertNotNull(brief.findViewById(R.id.awesomerlt));
	}
}

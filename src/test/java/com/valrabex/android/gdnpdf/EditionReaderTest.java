package com.valrabex.android.gdnpdf;

import static com.valrabex.android.TestSupport.*;
import static com.valrabex.android.gdnpdf.EditionContent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.config.StorageConfig;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditionReaderTest {

	static EditionContent content;

	@Before
	public void setUp() throws Exception {
		runTasksInline();
		if (content == null) {
			content = new EditionContent();
		}
		content.start();
	}

	@After
	public void tearDown() {
		content.stop();
	}

	static ProductViewerActivity open(String name, String volume, String paperToClick) throws Exception {
		return Robolectric.buildActivity(ProductViewerActivity.class,
				readerIntent(edition(name, volume), paperToClick)).setup().get();
	}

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
		assertEquals(View.VISIBLE, reader.findViewById(gdn.agripolicy.android.R.id.progress_bar).getVisibility());
		runDownload(reader, 2);

		File edition = new File(StorageConfig.storageDir + "1001");
		assertTrue(new File(edition, "thumb.jpg").length() > 0);
		assertTrue(new File(edition, "data.json").length() > 0);
		assertTrue(new File(edition, "pages/2/" + SMALL + "/2x3.myrj").exists());
		assertEquals(2, GdnApplication.database.countUnzippedPages(GdnApplication.database.getProductId(1001)));
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());

		ProductPageView page = shownPage(reader);
		waitFor(() -> page.bitmaps.size() == 6);
		assertTrue(page.hasContent);

		ProductViewerActivity again = open("Harvest Paper", "1001", "Policy Brief");
		assertEquals(2, again.pageAdapter.getCount());
		assertEquals(View.GONE, again.findViewById(gdn.agripolicy.android.R.id.progress_bar).getVisibility());
	}
}

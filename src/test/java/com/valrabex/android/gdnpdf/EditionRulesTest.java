package com.valrabex.android.gdnpdf;

import static com.valrabex.android.TestSupport.app;
import static com.valrabex.android.TestSupport.idle;
import static com.valrabex.android.gdnpdf.TestContent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrabex.android.GdnApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditionRulesTest {

	@Before
	public void setUp() throws Exception {
		freshReader();
	}

	@Test
	public void theDatabaseCountsPendingAndFinishedPages() throws Exception {
		DatabaseHelper db = GdnApplication.database;
		int product = (int) db.insertProduct(edition("Harvest Paper", "1001"), 3);
		for (int page = 1; page <= 3; page++) {
			db.insertPageMeta(product, "k" + page, page);
		}
		assertEquals(product, db.getProductId(1001));
		assertEquals(3, db.selectPendingPages(product).getCount());
		db.markPageDownloaded("k1", product);
		db.markPageUnzipped("k2", product);
		assertEquals(2, db.selectPendingPages(product).getCount());
		assertEquals(0, db.countUnzippedPages(product));
		db.markPageUnzipped("k1", product);
		assertEquals(1, db.countUnzippedPages(product));
		assertEquals(1, db.markProductReady(1001));
	}

	@Test
	public void thePageKeyParseStopsAtTheFirstMissingNumber() throws Exception {
		assertEquals(2, new PreDownloadSetup(app(), edition("Gaps", "1003")).getTotalPageCount());
		assertEquals(2, db().selectPendingPages(db().getProductId(1003)).getCount());
	}

	static DatabaseHelper db() {
		return GdnApplication.database;
	}

	@Test
	public void theUnzipperSkipsAnEntryOutsideItsFolder() throws Exception {
		File dir = Files.createTempDirectory("unzip").toFile();
		File zipFile = new File(dir, "page.zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
		zip.putNextEntry(new ZipEntry("../escaped.txt"));
		zip.write(1);
		zip.putNextEntry(new ZipEntry("inside.txt"));
		zip.write(2);
		zip.close();
		assertTrue(new Unzipper(zipFile.getPath(), dir + "/out/").unzip());
		assertTrue(new File(dir, "out/inside.txt").exists());
		assertFalse(new File(dir, "escaped.txt").exists());
	}

	@Test
	public void theTileMapsFollowTheSizeFolderName() throws Exception {
		File pages = Files.createTempDirectory("pages").toFile();
		new File(pages, "1/" + SMALL).mkdirs();
		new File(pages, "1/" + LARGE).mkdirs();
		DrawableChunk small = new DrawableChunk(1, 1, pages, app(), 1);
		assertEquals(6, small.getChunks().size());
		HashMap last = (HashMap) small.getChunks().get(5);
		assertEquals(pages + "/1/" + SMALL + "/2x3.myrj", last.get("url"));
		assertEquals("400", last.get("tx"));
		assertEquals("800", last.get("ty"));
		assertEquals("400", last.get("chunk_width"));
		HashMap large = (HashMap) new DrawableChunk(1, 1, pages, app(), 2).getChunks().get(5);
		assertEquals("800", large.get("tx"));
		assertEquals("1600", large.get("ty"));
	}

	@Test
	public void theProgressReceiverIgnoresAnotherEditionsBroadcast() throws Exception {
		ProductViewerActivity reader = Robolectric.buildActivity(ProductViewerActivity.class,
				readerIntent(edition("Harvest Paper", "1001"), "Policy Brief")).setup().get();
		startedService();
		Intent other = new Intent(ProductDownloadService.pagesViewerAction).putExtra("pageNumber", 1).putExtra("editionId", 1002);
		app().sendBroadcast(other);
		idle();
		assertNull(reader.pager);
		app().sendBroadcast(new Intent(other).putExtra("editionId", 1001));
		idle();
		assertEquals(1, reader.pageAdapter.getCount());
	}
}

/*
 * Checks edition reader rules against the content the test server maps: page bookkeeping in the
 * database, page-key parsing in the download setup, zip extraction, tile maps, and the reader's
 * progress receiver. Each test gets a new database and an empty storage folder first. Tests that
 * need served content reach the server through the app's HTTP client. The receiver test waits for
 * the download service that the reader's setup thread starts.
 */
package com.valrabex.android.gdnpdf;

import static com.valrabex.android.TestSupport.app;
import static com.valrabex.android.TestSupport.idle;
import static com.valrabex.android.gdnpdf.TestContent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.config.StorageConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditionRulesTest {

	@Before
	public void setUp() throws Exception {
		freshReader();
	}

	@Test
	public void theDatabaseCountsPendingAndFinishedPages() throws Exception {
		DatabaseHelper db = GdnApplication.database;
		// The product is keyed by volume 1001, which getProductId and markProductReady use below,
		// while the page calls take the returned row id.
		int product = (int) db.insertProduct(edition("Harvest Paper", "1001"), 3);
		for (int page = 1; page <= 3; page++) {
			db.insertPageMeta(product, "k" + page, page);
		}
		assertEquals(product, db.getProductId(1001));
		assertEquals(3, db.selectPendingPages(product).getCount());
		db.markPageDownloaded("k1", product);
		db.markPageUnzipped("k2", product);
		// Marking k1 downloaded and k2 unzipped lowers the pending count by one only.
		assertEquals(2, db.selectPendingPages(product).getCount());
		// The asserts require a page to be downloaded before its unzip counts, so k2 alone gives 0
		// and k1 then gives 1.
		assertEquals(0, db.countUnzippedPages(product));
		db.markPageUnzipped("k1", product);
		assertEquals(1, db.countUnzippedPages(product));
		assertEquals(1, db.markProductReady(1001));
	}

	@Test
	public void thePageKeyParseStopsAtTheFirstMissingNumberAndAFailedKeyDownloadStoresNothing() throws Exception {
		// The map serves keys 1, 2 and 4 for 1003, so the count stops at 2 and page 4 is never
		// stored.
		assertEquals(2, new PreDownloadSetup(app(), edition("Gaps", "1003")).getTotalPageCount());
		assertEquals(2, db().selectPendingPages(db().getProductId(1003)).getCount());

		// No URL for 1009 is mapped, so the server answers 404.
		assertEquals(0, new PreDownloadSetup(app(), edition("Fallow", "1009")).getTotalPageCount());
		assertFalse(new File(StorageConfig.storageDir + "1009/data.json").exists());
		assertEquals(0, db().getProductId(1009));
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
		// Unzip still reports success after skipping the entry that climbs out of the out folder.
		assertTrue(new Unzipper(zipFile.getPath(), dir + "/out/").unzip());
		assertTrue(new File(dir, "out/inside.txt").exists());
		assertFalse(new File(dir, "escaped.txt").exists());

		// Random bytes barely compress, so the entry stays near 20000 bytes and cutting the file
		// at 5000 leaves it unreadable.
		byte[] noise = new byte[20000];
		new Random(1).nextBytes(noise);
		zip = new ZipOutputStream(new FileOutputStream(zipFile));
		zip.putNextEntry(new ZipEntry("page.jpg"));
		zip.write(noise);
		zip.close();
		Files.write(zipFile.toPath(), Arrays.copyOf(Files.readAllBytes(zipFile.toPath()), 5000));
		assertFalse(new Unzipper(zipFile.getPath(), dir + "/cut/").unzip());
	}

	@Test
	public void theTileMapsFollowTheSizeFolderName() throws Exception {
		File pages = Files.createTempDirectory("pages").toFile();
		new File(pages, "1/" + SMALL).mkdirs();
		new File(pages, "1/" + LARGE).mkdirs();
		// The last argument picks the size level. Level 1 reads the 800x1200 folder with 400
		// tiles, giving 2 columns by 3 rows, 6 tiles.
		DrawableChunk small = new DrawableChunk(1, 1, pages, app(), 1);
		assertEquals(6, small.getChunks().size());
		HashMap last = (HashMap) small.getChunks().get(5);
		assertEquals(pages + "/1/" + SMALL + "/2x3.myrj", last.get("url"));
		// Offsets start at zero, so tile 2x3 sits at (2-1)*400 and (3-1)*400.
		assertEquals("400", last.get("tx"));
		assertEquals("800", last.get("ty"));
		assertEquals("400", last.get("chunk_width"));
		HashMap large = (HashMap) new DrawableChunk(1, 1, pages, app(), 2).getChunks().get(5);
		// Level 2 reads the 1600x2400 folder with 800 tiles, so the same tile sits at 800 and
		// 1600.
		assertEquals("800", large.get("tx"));
		assertEquals("1600", large.get("ty"));

		new File(pages, "3/800x1000-400x400").mkdirs();
		// A height of 1000 over 400 tiles still gives 3 rows, so the partial row counts. Page 3
		// has no larger folder, so level 2 finds no tiles.
		assertEquals(6, new DrawableChunk(3, 3, pages, app(), 1).getChunks().size());
		assertEquals(0, new DrawableChunk(3, 3, pages, app(), 2).getChunks().size());
	}

	@Test
	public void theProgressReceiverIgnoresAnotherEditionsBroadcastAndIsRegisteredOnceWhileTheReaderLives() throws Exception {
		ActivityController<ProductViewerActivity> controller = Robolectric.buildActivity(ProductViewerActivity.class,
				readerIntent(edition("Harvest Paper", "1001"), "Policy Brief")).setup();
		ProductViewerActivity reader = controller.get();
		// The service intent is drained so that the setup thread has finished starting the
		// download before the pause and resume.
		startedService();
		controller.pause().resume();
		Intent progress = new Intent(ProductDownloadService.pagesViewerAction);
		// One receiver after pause and resume means resuming does not register it a second time.
		assertEquals(1, shadowOf(app()).getReceiversForIntent(progress).size());
		Intent other = new Intent(ProductDownloadService.pagesViewerAction).putExtra("pageNumber", 1).putExtra("editionId", 1002);
		app().sendBroadcast(other);
		idle();
		// The broadcast for 1002 is ignored, so no pager is built.
		assertNull(reader.pager);
		app().sendBroadcast(new Intent(other).putExtra("editionId", 1001));
		idle();
		assertEquals(1, reader.pageAdapter.getCount());
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(app()).getReceiversForIntent(progress).size());
	}
}

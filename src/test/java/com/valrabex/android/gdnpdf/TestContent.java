package com.valrabex.android.gdnpdf;

import static com.valrabex.android.TestSupport.app;
import static com.valrabex.android.TestSupport.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.data.Region;

import contentserver.ContentServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.robolectric.Robolectric;

/**
 * The tests' content, served by the content stand-in for the whole run: two editions of one
 * paper, each with its thumbnail, page keys and one zip of tiles per page, and two volumes of PDF
 * pages. It starts before any
 * test makes an http client, since the app's https client keeps the first trust it is given.
 */
public class TestContent {

	static final String PAPER = "Harvest";
	static final String SMALL = "800x1200-400x400", LARGE = "1600x2400-800x800", THUMB = "150x225-150x225";

	final File folder;
	final StringBuilder map = new StringBuilder();
	static ContentServer server;

	private TestContent() throws Exception {
		folder = Files.createTempDirectory("edition-content").toFile();
		edition(1001, 2);
		edition(1002, 3);
		file("http://epaper.example/api/getissues/" + PAPER, "issues.json",
				("[" + region("Harvest Paper", "1001") + "," + region("Harvest Brief", "1002") + "]").getBytes());
		file("http://epaper.example/index.php/pagemeta/get/1003", "gap-keys.json",
				"{\"1\":{\"key\":\"a\"},\"2\":{\"key\":\"b\"},\"4\":{\"key\":\"d\"}}".getBytes());
		volume("vol1", 2);
		volume("vol3", 3);
		write(new File(folder, "map.txt"), map.toString().getBytes());
	}

	static String region(String name, String volume) {
		return "{\"id\":\"" + PAPER + "\",\"name\":\"" + name + "\",\"latest_vol_thumb\":\"http://img.example/"
				+ volume + ".jpg\",\"latest_vol\":\"" + volume + "\",\"latest_vol_description\":\"South Asia\"}";
	}

	static Region edition(String name, String volume) throws Exception {
		return Region.parseRegions(new JSONArray("[" + region(name, volume) + "]")).get(0);
	}

	private void edition(int id, int pages) throws Exception {
		file("http://img.example/" + id + ".jpg", id + "-thumb.jpg", jpeg());
		StringBuilder keys = new StringBuilder("{");
		for (int page = 1; page <= pages; page++) {
			keys.append(page == 1 ? "" : ",").append("\"" + page + "\":{\"key\":\"k" + id + "p" + page + "\"}");
			file("https://pages.example/" + id + "/k" + id + "p" + page + ".zip", id + "-" + page + ".zip", pageZip());
		}
		file("http://epaper.example/index.php/pagemeta/get/" + id, id + "-keys.json", (keys + "}").getBytes());
	}

	/** A volume of the PDF viewer: its page list and one PDF a page. */
	private void volume(String name, int pages) throws Exception {
		StringBuilder list = new StringBuilder("[");
		for (int page = 1; page <= pages; page++) {
			String url = "http://pages.example/pdf/" + name + "/" + page + ".pdf";
			list.append(page == 1 ? "" : ",").append("{\"key\":\"2013-05-0" + page + " " + name + "\",\"pdf\":\"" + url + "\"}");
			file(url, name + "-" + page + ".pdf", PDF);
		}
		file("http://pages.example/pdf/pagesv1/" + name, name + ".json", (list + "]").getBytes());
	}

	public static final byte[] PDF = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 200 300] >> endobj\n%%EOF\n".getBytes();

	private void file(String url, String name, byte[] body) throws Exception {
		write(new File(folder, name), body);
		map.append(url).append(' ').append(name).append('\n');
	}

	static byte[] jpeg() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/** One page: its tiles in the small, large and thumbnail size folders. */
	static byte[] pageZip() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		byte[] tile = jpeg();
		String[][] folders = { { SMALL, "2", "3" }, { LARGE, "2", "3" }, { THUMB, "1", "1" } };
		for (String[] size : folders) {
			zip.putNextEntry(new ZipEntry(size[0] + "/"));
			for (int x = 1; x <= Integer.parseInt(size[1]); x++) {
				for (int y = 1; y <= Integer.parseInt(size[2]); y++) {
					zip.putNextEntry(new ZipEntry(size[0] + "/" + x + "x" + y + ".jpg"));
					zip.write(tile);
				}
			}
		}
		zip.close();
		return bytes.toByteArray();
	}

	static void write(File file, byte[] body) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(body);
		out.close();
	}

	public static void serve() throws Exception {
		if (server == null) {
			server = new ContentServer(new TestContent().folder);
			System.setProperty("javax.net.ssl.trustStore", server.getTrustStore().getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		}
	}

	/** A fresh database and storage folder for the edition reader. */
	static void freshReader() throws Exception {
		Field instance = DatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		GdnApplication.database = DatabaseHelper.getInstance(app());
		deleteAll(new File(StorageConfig.storageDir));
	}

	public static void deleteAll(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteAll(child);
			}
		}
		file.delete();
	}

	static Intent readerIntent(Region edition, String paperToClick) {
		return new Intent(app(), ProductViewerActivity.class).putExtra("ResearchObj", edition)
				.putExtra("papertoclick", paperToClick);
	}

	/**
	 * The host's part of a download: the service that the reader started is built and started, as
	 * Android would; then the main thread runs until the pager shows the given page count.
	 */
	static void runDownload(ProductViewerActivity reader, int pages) throws Exception {
		Robolectric.buildService(ProductDownloadService.class, startedService()).create().startCommand(0, 1);
		waitFor(() -> reader.pageAdapter != null && reader.pageAdapter.getCount() == pages);
	}

	/** The download service intent that the reader's setup thread started, once it has. */
	static Intent startedService() throws Exception {
		Intent started = null;
		for (int i = 0; i < 300 && started == null; i++) {
			started = shadowOf(app()).getNextStartedService();
			if (started == null) {
				Thread.sleep(50);
			}
		}
		assertTrue("the reader started no download", started != null);
		return started;
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** Runs the main thread until the condition holds, while background threads work. */
	static void waitFor(Condition condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			idle();
			if (condition.holds()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}

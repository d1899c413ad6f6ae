package com.valrabex.android.data;

import static com.valrabex.android.NewsTest.item;
import static com.valrabex.android.TestSupport.app;
import static com.valrabex.android.TestSupport.cache;
import static com.valrabex.android.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.valrabex.android.download.CacheUtility;
import com.valrabex.android.download.Downloader;
import com.valrabex.android.network.NetworkManager;
import com.valrabex.android.provider.JsonDataProvider;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

	HttpServer server;
	/**
	 * Filled by startServer with bytes 'a' + i % 26; for example index 27 is 'b'. Being plain
	 * ASCII, the body decodes as UTF-8 to a string of the same 5000 characters.
	 */
	byte[] body = new byte[5000];
	int requests;

	@Before
	public void startServer() throws Exception {
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) ('a' + i % 26);
		}
		// Port 0 lets the system pick a free port, which url() reads back from the bound address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/feed", exchange -> {
			requests++;
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/feed";
	}

	@Test
	public void theFeedParseKeepsTheItemsBeforeABadEntry() throws Exception {
		// The middle entry has only a title. Both parsers stop there, so "Three" is dropped too
		// and only "One" is kept.
		JSONArray items = new JSONArray("[" + item("One", "null") + ",{\"title\":\"Two\"}," + item("Three", "null") + "]");
		assertEquals(1, Article.parseArticles(items).size());
		assertEquals("One", ((BlogItem) BlogItem.parseBlogs(items).get(0)).getTitle());
		assertEquals(1, BlogItem.parseBlogs(items).size());
	}

	@Test
	public void theStoresMatchByTitleIgnoringCaseAndRemoveOnlyTheFirstMatch() throws Exception {
		// "Rain" and "RAIN" differ only in case, so both match either one. Removing item 0 removes
		// just the first stored match and leaves "RAIN" still matching.
		JSONArray items = new JSONArray("[" + item("Rain", "null") + "," + item("RAIN", "null") + "," + item("Sun", "null") + "]");
		ArticleStore articles = new ArticleStore(app());
		BlogStore blogs = new BlogStore(app());
		for (int i = 0; i < 2; i++) {
			articles.addArticle(Article.parseArticles(items).get(i));
			blogs.addBlog((BlogItem) BlogItem.parseBlogs(items).get(i));
		}
		Article sun = Article.parseArticles(items).get(2);
		assertFalse(articles.containsArticle(sun));
		articles.removeArticle(Article.parseArticles(items).get(0));
		blogs.removeBlog((BlogItem) BlogItem.parseBlogs(items).get(0));
		assertEquals("RAIN", new ArticleStore(app()).getItems().get(0).getTitle());
		assertEquals(1, new BlogStore(app()).getBlogs().size());
		assertTrue(new BlogStore(app()).containsBlog((BlogItem) BlogItem.parseBlogs(items).get(0)));
	}

	@Test
	public void theProviderReadsTheCacheDownloadsOnAMissAndClearsItAfterAnHour() throws Exception {
		// cache writes the file and marks it fresh now, so getData reads it with no request; the
		// added "\n" shows the provider appends a newline after each line it reads.
		cache(url(), "cached");
		assertEquals("cached\n", new JsonDataProvider(app(), url()).getData());
		assertEquals(0, requests);

		// Moving the stamp back 61 minutes, just past an hour, makes the next read download. The
		// third read is then served with no new request.
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putLong("SETFEEDUPDATETIME", System.currentTimeMillis() - 61 * 60 * 1000).commit();
		String fresh = new JsonDataProvider(app(), url()).getData();
		assertEquals(1, requests);
		assertEquals(new String(body, "UTF-8") + "\n", fresh);
		assertEquals(new String(body, "UTF-8") + "\n", new JsonDataProvider(app(), url()).getData());
		assertEquals(1, requests);
	}

	@Test
	public void theDownloaderWritesTheWholeBodyAndFailsOnAFailedFetch() throws Exception {
		// The whole 5000-byte body must reach the cache file.
		assertTrue(new Downloader(url(), app()).downloadToCache());
		File file = CacheUtility.getCacheFile(app(), url());
		assertEquals(body.length, Files.readAllBytes(file.toPath()).length);

		server.stop(0);
		// The "?again" suffix makes a different cache key; with the server stopped the connection
		// fails and the call returns false.
		assertFalse(new Downloader(url() + "?again", app()).downloadToCache());

		// The socket thread reads the request and sends a header claiming 10000 bytes but only
		// 5000 bytes of body. After 500 ms it sets SO_LINGER to 0, so closing resets the
		// connection. The downloader must report failure and leave no cache file for that URL.
		ServerSocket cutter = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (Socket client = cutter.accept()) {
				client.getInputStream().read(new byte[4096]);
				client.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length * 2 + "\r\n\r\n").getBytes("UTF-8"));
				client.getOutputStream().write(body);
				client.getOutputStream().flush();
				Thread.sleep(500);
				client.setSoLinger(true, 0);
			} catch (Exception e) {
			}
		}).start();
		String cut = "http://127.0.0.1:" + cutter.getLocalPort() + "/cut";
		assertFalse(new Downloader(cut, app()).downloadToCache());
		assertNull(CacheUtility.getCacheFile(app(), cut));
		cutter.close();
	}

	@Test
	public void aManagerHearsConnectivityChangesUntilItsFetchReturns() throws Exception {
		// A one-element array, because the anonymous class can only capture an effectively final
		// variable, and this lets it record the callback.
		boolean[] disconnected = new boolean[1];
		NetworkManager manager = new NetworkManager(app()) {
			public void onDisconnected() {
				disconnected[0] = true;
			}
		};
		// Holds a Wi-Fi NetworkInfo in the DISCONNECTED state, sent with the standard connectivity
		// action.
		Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app().sendBroadcast(lost);
		idle();
		assertTrue(disconnected[0]);

		// After fetch returns, the same broadcast must no longer reach onDisconnected.
		manager.fetch(new URI(url()));
		disconnected[0] = false;
		app().sendBroadcast(lost);
		idle();
		assertFalse(disconnected[0]);
	}
}

package com.valrabex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.valrabex.android.download.CacheUtility;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helpers: background tasks run inline, content comes from the cache or the content stand-in. */
public class TestSupport {

	static {
		try {
			com.valrabex.android.gdnpdf.TestContent.serve();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stores text as the cached answer of url, fresh for the next hour. */
	public static void cache(String url, String text) throws Exception {
		write(CacheUtility.getHashedCacheFile(CacheUtility.getCacheDir(app()), url), text);
		app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putLong("SETFEEDUPDATETIME", System.currentTimeMillis()).commit();
	}

	/** No network, and nothing in the cache. */
	public static void offline() {
		CacheUtility.clearCache(app());
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	public static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/** Builds the activity the intent names, as the system would when it is started. */
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps share and checks the text chooser it starts. */
	public static void assertShares(Activity screen, String subject, String text) {
		screen.findViewById(gdn.agripolicy.android.R.id.share).performClick();
		Intent send = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		org.junit.Assert.assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
		org.junit.Assert.assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Taps home and checks that it starts the home screen. */
	public static void assertGoesHome(Activity screen) {
		screen.findViewById(gdn.agripolicy.android.R.id.home).performClick();
		org.junit.Assert.assertEquals(HomeActivity.class.getName(), next(screen).getComponent().getClassName());
	}

	public static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** Taps a tile of the home screen and opens the screen it starts. */
	public static <T extends Activity> T openTile(int tile) throws Exception {
		HomeActivity home = home();
		home.findViewById(tile).performClick();
		return open(next(home));
	}

	/** Picks an item of the home screen's options menu and returns the intent it starts. */
	public static Intent pickMenuItem(int item) {
		HomeActivity home = home();
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		home.onOptionsItemSelected(menu.findItem(item));
		return next(home);
	}
}

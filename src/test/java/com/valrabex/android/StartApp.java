/*
 * Reads the launch intent from the package manager, builds that activity through setup, and then
 * moves the main looper's clock on two seconds. That gives the splash's delayed start time to
 * fire. The started intent is only recorded, not run, so the test builds the next activity itself
 * and idles again. Its decor view is then drawn into a bitmap and written out as PNG.
 */
package com.valrabex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (run by start.sh, not by the test suite): it
 * launches the manifest's launcher activity, lets the splash hand over, prints the screen it
 * reached and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// Two seconds covers the 2000 ms splash delay that StartTest checks; a shorter wait would
		// leave next null on a first launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View root = screen.getWindow().getDecorView();
		// Relies on the decor view having been laid out; a zero width or height would make
		// createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path comes from the screenshot system property or the relative default. No
		// directories are created, so the parent directory must already exist.
		File png = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		// Quality 100 has no effect on PNG, which is lossless.
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen reached: " + screen.getClass().getName());
		System.out.println("Screenshot: " + png);
	}
}

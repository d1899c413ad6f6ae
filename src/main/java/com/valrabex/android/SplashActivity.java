/*
 * Shows a splash layout and then moves on. On the very first launch it posts a SplashRunnable to
 * run after 2000 ms; on later launches it opens the home screen at once.
 */
package com.valrabex.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import gdn.agripolicy.android.R;

public class SplashActivity extends Activity {

	// returns whether the app was started before, and marks it as started
	private boolean isFirstRun() {
		SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
		// The default is false, so the first launch reads false, stores true and returns false,
		// and every later launch returns true.
		boolean firstRun = prefs.getBoolean("firstTimeExecution", false);
		if (!firstRun) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("firstTimeExecution", true);
			editor.commit();
		}
		return firstRun;
	}

	final void openHome() {
		Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
		startActivity(intent);
		// finish removes the splash screen, so Back does not return to it.
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		com.google.analytics.tracking.android.EasyTracker.getInstance().setContext(this);
		
		// The flag is written during the check, so only the first launch takes the delayed path.
		if (!isFirstRun()) new Handler().postDelayed(new SplashRunnable(this), 2000);
		else openHome();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}
}

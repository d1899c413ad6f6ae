package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the analytics tracker: the analytics service is not rebuilt here, so it records
 * and sends nothing.
 */
public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}

package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the analytics tracker: the analytics service is not rebuilt here. It keeps the
 * context it is given and sends nothing.
 */
public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	private Context context;

	public static EasyTracker getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public void activityStart(Activity activity) {
		setContext(activity);
	}

	public void activityStop(Activity activity) {
	}
}

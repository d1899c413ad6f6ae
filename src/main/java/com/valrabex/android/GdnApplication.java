/*
 * Holds the process-wide DatabaseHelper in a public static field. It is obtained in onCreate from
 * the application context and closed in onTerminate.
 */
package com.valrabex.android;

import android.app.Application;

import com.valrabex.android.gdnpdf.DatabaseHelper;

public class GdnApplication extends Application {
	public static DatabaseHelper database;
	private static GdnApplication instance;

	public GdnApplication() {
		instance = this;
	}

	@Override
	public void onCreate() {
		database = DatabaseHelper.getInstance(getApplicationContext());
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		database.close();
		super.onTerminate();
	}
}

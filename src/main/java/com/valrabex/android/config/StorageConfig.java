/*
 * Static settings holding an app name and a path to an appDir folder under the external storage
 * root.
 */
package com.valrabex.android.config;

import android.os.Environment;

public class StorageConfig {

	public static String appName="sampleapp";
	public static final String storageDir = Environment.getExternalStorageDirectory()
			.toString() + "/appDir/";
	
}

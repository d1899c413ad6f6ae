/*
 * Makes sure the app's storage directory exists and holds an empty .nomedia marker file, creating
 * each only when absent and logging rather than throwing on failure.
 */
package com.valrabex.android.gdnpdf;

import android.util.Log;

import com.valrabex.android.config.StorageConfig;

import java.io.File;

public class NoMediaFileCreator {

    public static void createNoMediaFile() {
        Log.v("myreader", ">>>>>>>>>>>>>>> Entered createNoMediaFile");
        String dataPath = StorageConfig.storageDir;
        File destDirectory = new File(dataPath);
        boolean directoryCreated = destDirectory.mkdirs();

        Log.v("myreader", ">>>>>>>>>>>>>>>>Directory setup: " + directoryCreated);
        // The name is appended directly to storageDir, so the file lands inside the directory only
        // when storageDir ends with a separator.
        File noMediaFile = new File(dataPath + ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
                Log.v("myreader", ">>>>>>>>>>>>>>>>>>> Created File: " + noMediaFile.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

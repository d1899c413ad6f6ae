package com.valrabex.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.pagertabs.PdfPagerAdapter;

import gdn.agripolicy.android.R;

import java.io.File;

/** The activity that shows the pages of a volume */ 
public class RPDescriptionActivity extends Activity {
	RPDescriptionActivity activity;

	ViewPager viewPager;
	PdfPagerAdapter pagerAdapter;
	String  volumeId;
	
	/** Method Called when the activity is being created */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;

		setContentView(R.layout.rpcontent);

		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras with "Volume_id".
		volumeId = bundle.getString("Volume_id");

		// The folder is built from the app name and the "Volume_id" extra, for example volume 42
		// gives <external storage>/<appName>/42, where PdfBatchDownloader stores its PDFs.
		String PDF_FOLDER = Environment.getExternalStorageDirectory() + "/" + StorageConfig.appName
				+ "/" +volumeId;
		// count the files of the volume
		File directory = new File(PDF_FOLDER);
		String[] filelist = directory.list();

		// Each file in the volume folder counts as one page; a missing folder counts none.
		int numPages = filelist == null ? 0 : filelist.length;

		viewPager = (ViewPager) findViewById(R.id.awesomepager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0, true);
	}
}

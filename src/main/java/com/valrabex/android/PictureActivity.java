/*
 * Lists picture events through PictureLoadTask, which is started with a mode string: "listload"
 * from onCreate and "fillthumbnail" from loadThumbnails. The view references, the event list, the
 * adapter and albumUrl sit in package-visible fields.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrabex.android.adapter.PictureAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class PictureActivity extends Activity {

	ListView listView;
	PictureActivity context;
	Typeface typeface;

	ProgressBar progressBar;
	ImageView noFileView;
	ArrayList eventList;
	PictureAdapter adapter;
	String albumUrl;

	public void loadThumbnails() {
		new PictureLoadTask(this).execute(new String[] { "fillthumbnail" });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.picturelist);
		context = this;
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		listView = (ListView) findViewById(R.id.pictureList);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noFileView = (ImageView) findViewById(R.id.nofile);
		ImageView homeButton = (ImageView) findViewById(R.id.home);

		TextView pictureTitle = (TextView) findViewById(R.id.title);
		pictureTitle.setTypeface(typeface);

		homeButton
				.setOnClickListener(new PictureHomeClickListener(
						context));

		// Started after every view field is set.
		new PictureLoadTask(this).execute(new String[] { "listload" });

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}

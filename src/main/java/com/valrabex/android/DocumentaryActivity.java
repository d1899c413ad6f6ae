/*
 * Lists documentaries and drives their loading through DocumentaryLoadTask, which is started with
 * a mode string: "listload" from onCreate and "fillthumbnail" from loadThumbnails. loadDocuments
 * fills the documentaries field directly, on the calling thread, from a DocumentaryLoader for a
 * given date. resetView scrolls the list back to the top. The view references and the adapter sit
 * in package-visible fields next to the list data.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrabex.android.adapter.DocumentaryAdapter;
import com.valrabex.android.data.DocumentaryLoader;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class DocumentaryActivity extends Activity {

	ListView listView;
	DocumentaryActivity context;
	Typeface typeface;
	TextView selectedTitle;
	ProgressBar progressBar;
	ImageView noFileView;
	ArrayList documentaries;
	DocumentaryAdapter documentaryAdapter;

	String selectedKey;

	public void loadThumbnails() {
		new DocumentaryLoadTask(this).execute(new String[] { "fillthumbnail" });
	}

	/**
	 * Jumps the list back to its first row without animating.
	 */
	public void resetView() {
		listView.setSelection(0);
	}

	/**
	 * Replaces the documentaries field with whatever the loader returns for date. It does not
	 * touch the adapter or the list view.
	 */
	public void loadDocuments(String date) {

		DocumentaryLoader loader = new DocumentaryLoader(context, date);
		documentaries = loader.getDocumentaries();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.documentarylist);
		context = this;

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");
		listView = (ListView) findViewById(R.id.documentaryList);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noFileView = (ImageView) findViewById(R.id.nofile);
		ImageView homeButton = (ImageView) findViewById(R.id.home);
		TextView docu_title = (TextView) findViewById(R.id.title);

		docu_title.setTypeface(typeface);

		selectedTitle = (TextView) findViewById(R.id.selectedtitle);
		selectedTitle.setTypeface(typeface);

		homeButton.setOnClickListener(new DocumentaryHomeListener(context));

		// The first load uses the listload mode. Thumbnails are a separate pass, started through
		// loadThumbnails.
		new DocumentaryLoadTask(this).execute(new String[] { "listload" });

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

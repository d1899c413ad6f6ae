/*
 * Shows the blog list screen. onCreate inflates the list layout and keeps the list, progress bar
 * and no-file image in fields. It then starts a BlogLoadTask that is given this activity. The home
 * image gets its own click listener, and onStart and onStop report the screen to analytics.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class BlogActivity extends Activity {

	ListView blogList;
	BlogActivity context;
	Typeface typeface;

	ProgressBar progressBar;
	ImageView noFileView;

	/**
	 * Not assigned in this class. It is declared package-visible alongside the view fields.
	 */
	ArrayList blogs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bloglist);
		context = this;

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		blogList = (ListView) findViewById(R.id.blogList);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noFileView = (ImageView) findViewById(R.id.nofile);

		ImageView home_button = (ImageView) findViewById(R.id.home);
		TextView blog_title = (TextView) findViewById(R.id.title);

		blog_title.setTypeface(typeface);

		home_button.setOnClickListener(new BlogHomeClickListener(context));

		// Started last, after every view field is assigned, so the task finds them set. The empty
		// Void array runs execute with no parameters.
		new BlogLoadTask(this).execute(new Void[0]);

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

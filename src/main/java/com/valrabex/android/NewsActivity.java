/*
 * Shows the news list. onCreate keeps the list, the loading spinner and the no-network image in
 * fields, then starts a NewsLoadTask that is given this activity. newsItems is public, unlike the
 * other fields. The home image gets its own listener, and onStart and onStop report the screen to
 * analytics.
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

public class NewsActivity extends Activity {

	ListView newsList;
	NewsActivity context;
	Typeface typeface;
	ProgressBar loadingView;
	ImageView noNetworkView;

	public ArrayList newsItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);
		context = this;

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");
		newsList = (ListView) findViewById(R.id.newsList);
		loadingView = (ProgressBar) findViewById(R.id.progress_bar);
		noNetworkView = (ImageView) findViewById(R.id.nofile);
		ImageView homeButton = (ImageView) findViewById(R.id.home);
		
		TextView news_title = (TextView) findViewById(R.id.title);
		news_title.setTypeface(typeface);


		homeButton.setOnClickListener(new NewsToHomeListener(context));

		// Started after all view fields are set, with no parameters.
		new NewsLoadTask(this).execute();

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

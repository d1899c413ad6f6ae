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

	ListView listView;
	NewsActivity self;
	Typeface typeface;
	ProgressBar progressBar;
	ImageView noFileView;

	public ArrayList news;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);
		self = this;

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");
		listView = (ListView) findViewById(R.id.newsList);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		noFileView = (ImageView) findViewById(R.id.nofile);
		ImageView homeButton = (ImageView) findViewById(R.id.home);
		
		TextView news_title = (TextView) findViewById(R.id.title);
		news_title.setTypeface(typeface);


		homeButton.setOnClickListener(new NewsToHomeListener(self));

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

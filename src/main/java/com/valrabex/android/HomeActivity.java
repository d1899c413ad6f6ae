/*
 * Home screen with six image buttons, each wired to its own listener class, plus an options menu
 * that opens the bookmark screens. applyLayout picks the portrait or landscape layout from the
 * display rotation and then rebinds every click. The rebinding is needed because setContentView
 * replaces all views, and the listeners set on the old ones go with them. onCreate and
 * onConfigurationChanged both go through applyLayout.
 */
package com.valrabex.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

public class HomeActivity extends Activity {

	HomeActivity context;

	int columnCount = 6;
	final int durationMs = 300;

	private int orientation;

	private void applyLayout() {

		orientation = getWindowManager().getDefaultDisplay().getOrientation();
		// Rotation 0 is the natural orientation. Every other rotation uses the landscape layout.
		if (orientation == 0) {
			setContentView(R.layout.home);
			bindClicks();
		} else {
			setContentView(R.layout.homelandscape);
			bindClicks();
		}

	}

	private void bindClicks() {

		((ImageView) findViewById(R.id.rp))
				.setOnClickListener(new ResearchPaperButtonListener(this));

		((ImageView) findViewById(R.id.policy))
				.setOnClickListener(new PolicyBriefButtonListener(this));

		((ImageView) findViewById(R.id.blogs))
				.setOnClickListener(new BlogButtonListener(this));

		((ImageView) findViewById(R.id.doc))
				.setOnClickListener(new DocumentaryButtonListener(this));

		((ImageView) findViewById(R.id.pic))
				.setOnClickListener(new PictureButtonListener(this));

		((ImageView) findViewById(R.id.news))
				.setOnClickListener(new NewsButtonListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		applyLayout();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.layout.mainmenu, menu);
		// Returning true lets the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each known item id starts its bookmark list screen. An unknown id starts nothing but
		// still returns true, which marks the selection as handled.
		switch (item.getItemId()) {
		case R.id.RPbookmarks:
			Intent intent = new Intent(context, rpBMActivity.class);
			startActivity(intent);
			break;
		case R.id.Documentarybookmarks:
			Intent bookmarkedDocumentaries = new Intent(context,
					documentaryBMActivity.class);
			startActivity(bookmarkedDocumentaries);
			break;
		case R.id.picturebookmarks:
			Intent bookmarkedPictures = new Intent(context,
					pictureBMActivity.class);
			startActivity(bookmarkedPictures);
			break;
		case R.id.newsbookmarks:
			Intent bookmarkedNews = new Intent(context, newsBMActivity.class);
			startActivity(bookmarkedNews);
			break;
		case R.id.blogbookmarks:
			Intent blogbookmarks = new Intent(context, blogsBMActivity.class);
			// The last case has no break, but the switch ends here anyway.
			startActivity(blogbookmarks);
		}

		return true;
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

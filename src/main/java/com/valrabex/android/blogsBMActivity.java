/*
 * Shows the saved blog bookmarks in a list. onCreate inflates the bookmark layout, sets the title
 * font and wires the home button. onResume reads the bookmarks from a new BlogStore each time, so
 * changes made on the detail screen appear on return, and it rebinds the adapter and the item
 * listener. onStart and onStop report the screen to the analytics tracker.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.adapter.BlogAdapter;
import com.valrabex.android.data.BlogStore;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class blogsBMActivity extends Activity{

	Typeface typeface;
	blogsBMActivity self;
	ListView bookmarkList;
	ArrayList bookmarks;
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.bookmark);

		// The listeners use self as the context for their intents.
		self = this;
		
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		bookmarkList = (ListView) findViewById(R.id.bookmarkList);
		
		
		TextView title = (TextView) findViewById(R.id.title);
		ImageView home = (ImageView) findViewById(R.id.home);
		
		title.setTypeface(typeface);
		
		home.setOnClickListener(new BlogsBookmarkHomeListener(this));
		
	}
	
	@Override
	protected void onResume() {
		
		// The store is created on every resume, so the list reflects bookmarks added or removed
		// while this screen was hidden.
		BlogStore blogs = new BlogStore(self);
		bookmarks = blogs.getBlogs();
		
		// The adapter and the click listener both read bookmarks, so the tapped index always
		// refers to the list being shown.
		bookmarkList.setAdapter(new BlogAdapter(this, bookmarks));
		
		bookmarkList.setOnItemClickListener(new BlogsBookmarkItemClickListener(this));
		super.onResume();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}
	
}

/*
 * Shows the saved documentary bookmarks in a list. onCreate inflates the shared bookmark layout,
 * sets the title font and wires the home button. onResume reloads the bookmarks from a new
 * DocumentaryStore each time, so entries added or removed on the detail screen appear on return,
 * and it rebinds the adapter and the item listener. onStart and onStop report the screen to the
 * analytics tracker.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.adapter.DocumentaryAdapter;
import com.valrabex.android.data.DocumentaryStore;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class documentaryBMActivity extends Activity{

	Typeface typeface;
	documentaryBMActivity self;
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
		
		home.setOnClickListener(new DocumentaryBookmarkHomeListener(this));
		
	}
	
	@Override
	protected void onResume() {
		
		// A new store is read on every resume, so the list reflects bookmark changes made while
		// this screen was hidden.
		DocumentaryStore documentaries = new DocumentaryStore(self);
		bookmarks = documentaries.getDocumentaries();
		
		// The adapter is rebuilt from the same bookmarks field the click listener reads, keeping
		// rows and indexes in step.
		bookmarkList.setAdapter(new DocumentaryAdapter(this, bookmarks));
		
		bookmarkList.setOnItemClickListener(new DocumentaryBookmarkItemClickListener(this));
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

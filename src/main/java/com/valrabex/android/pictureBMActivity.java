/*
 * Screen listing bookmarked picture albums. onCreate inflates the shared bookmark layout, styles
 * the title and wires the home button. onResume reloads the bookmarks on every return to the
 * foreground, so albums added or removed elsewhere appear. onStart and onStop report the activity
 * to EasyTracker.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.adapter.PictureAdapter;
import com.valrabex.android.data.PictureStore;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class pictureBMActivity extends Activity {
	
	ListView bookmarkList;
    ArrayList bookmarks;
    pictureBMActivity activity;
    Typeface typeface;
	
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark);
		activity = this;
		// createFromAsset throws if the font file is missing from assets.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_bold.otf");
		bookmarkList = (ListView) findViewById(R.id.bookmarkList);
        TextView title = (TextView)this.findViewById(R.id.title);
        ImageView home = (ImageView) findViewById(R.id.home);
        title.setTypeface(typeface);
        
        home.setOnClickListener(new PictureBookmarkHomeListener(this));
    }

	@Override
	protected void onResume() {

		// Each new PictureStore reads its saved file in the constructor, so the list reflects the
		// latest saved bookmarks. It is empty if nothing has been saved.
		bookmarks=new PictureStore(activity).getPictures();
		bookmarkList.setAdapter(new PictureAdapter(this, bookmarks));
		bookmarkList
        .setOnItemClickListener(new PictureBookmarkItemClickListener(
                this));
	
		super.onResume();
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

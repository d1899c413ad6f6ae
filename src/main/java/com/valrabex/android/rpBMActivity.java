/*
 * Screen listing bookmarked research papers from SavedItemStore, shown through ResearchAdapter.
 * onCreate inflates the shared bookmark layout, sets a bold asset font on the title and wires the
 * home button. onResume rebuilds the list, adapter and click listener from a new store each time
 * the screen resumes. onStart and onStop report the activity to EasyTracker.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.adapter.ResearchAdapter;
import com.valrabex.android.data.SavedItemStore;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class rpBMActivity extends Activity {
	
	ListView bookmarkList;
    ArrayList bookmarks;
    rpBMActivity activity;
    Typeface typeface;
	
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark);
		activity = this;
		// createFromAsset throws if the font file is absent from assets.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_bold.otf");
		bookmarkList = (ListView) findViewById(R.id.bookmarkList);
        TextView title = (TextView)this.findViewById(R.id.title);
        ImageView home = (ImageView) findViewById(R.id.home);
        title.setTypeface(typeface);
        
        home.setOnClickListener(new RpBookmarkHomeListener(this));
    }

	@Override
	protected void onResume() {

		// A new SavedItemStore is made on each resume instead of being cached, and its items
		// replace the previous bookmark list.
		bookmarks=new SavedItemStore(activity).getItems();
		bookmarkList.setAdapter(new ResearchAdapter(activity, bookmarks));
                    bookmarkList
                            .setOnItemClickListener(new RpBookmarkItemClickListener(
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

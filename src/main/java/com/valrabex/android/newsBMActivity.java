/*
 * Screen listing bookmarked news articles from ArticleStore. onCreate inflates the shared bookmark
 * layout, applies a bold asset font to the title and wires the home button. onResume builds a new
 * store, adapter and click listener every time the screen comes to the front. onStart and onStop
 * report the activity to EasyTracker.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.android.adapter.NewsAdapter;
import com.valrabex.android.data.ArticleStore;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class newsBMActivity extends Activity {
	
	ListView bookmarkList;
    ArrayList bookmarks;
    newsBMActivity activity;
    Typeface typeface;
	
	
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark);
		activity = this;
		// createFromAsset throws if the font file is absent from assets, which would stop the
		// screen from opening.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_bold.otf");
		bookmarkList = (ListView) findViewById(R.id.bookmarkList);
        TextView title = (TextView)this.findViewById(R.id.title);
        ImageView home = (ImageView) findViewById(R.id.home);
        title.setTypeface(typeface);
        
        home.setOnClickListener(new NewsBookmarkHomeListener(this));
    }

	@Override
	protected void onResume() {

		// A fresh ArticleStore is built on each resume rather than kept in a field, and its list
		// replaces the previous one.
		bookmarks=new ArticleStore(activity).getItems();
		bookmarkList.setAdapter(new NewsAdapter(this, bookmarks));
                    bookmarkList
                            .setOnItemClickListener(new NewsBookmarkItemClickListener(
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

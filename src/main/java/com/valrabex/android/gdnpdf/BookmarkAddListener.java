package com.valrabex.android.gdnpdf;

import android.view.View;
import android.widget.Toast;

/**
 * onClickListener for the Menu bookmark Black icon which saves
 * the current edition as a bookmark
 * 
 */
class BookmarkAddListener implements View.OnClickListener {
	final ProductViewerActivity activity;

	BookmarkAddListener(ProductViewerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The check avoids a duplicate bookmark. The icons and the toast update either way, so a
		// repeat click still reports success.
		if ((activity.bookmarkManager.containsRegion(activity.researchObject)) == false) {
			activity.bookmarkManager.addRegion(activity.researchObject);
		}
		activity.bookmarkBlackIcon.setVisibility(View.GONE);
		activity.bookmarkYellowIcon.setVisibility(View.VISIBLE);
		Toast.makeText(activity,"Item Bookmark Successfully!", Toast.LENGTH_LONG).show();
	}
}

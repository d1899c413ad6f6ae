package com.valrabex.android.gdnpdf;

import android.view.View;
import android.widget.Toast;

/**
 * OnClickListener for the Menu bookmark Yellow icon
 * which removes the current edition from the bookmarks
 * 
 */
class BookmarkRemoveListener implements View.OnClickListener {
	final ProductViewerActivity activity;

	BookmarkRemoveListener(ProductViewerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Removes the bookmark only if one exists, but swaps the icons and shows the toast even
		// when nothing was bookmarked.
		if ((activity.bookmarkManager.containsRegion(activity.researchObject)) == true) {
			activity.bookmarkManager.removeRegion(activity.researchObject);
		}
		activity.bookmarkBlackIcon.setVisibility(View.VISIBLE);
		activity.bookmarkYellowIcon.setVisibility(View.GONE);
		Toast.makeText(activity,"Item Unbookmark Successfully!", Toast.LENGTH_LONG).show();
	}
}

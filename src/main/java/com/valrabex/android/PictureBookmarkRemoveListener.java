/*
 * Unbookmarks the picture at activity.position on click and switches back to the unbookmarked icon
 * with a toast.
 */
package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.PictureItem;

class PictureBookmarkRemoveListener implements View.OnClickListener {
	private final PictureDescriptionActivity activity;

	PictureBookmarkRemoveListener(PictureDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only a stored picture is removed; for an absent one the bookmarks stay unchanged but the
		// icon and toast still update.
		if (activity.bookmark.containsPicture((PictureItem) activity.eventList
				.get(activity.position)))
			activity.bookmark.removePicture((PictureItem) activity.eventList
					.get(activity.position));
		activity.bookmarkBlack.setVisibility(View.VISIBLE);
		activity.bookmarkYellow.setVisibility(View.GONE);

		Toast.makeText(activity.context, "Item Unbookmark Successfully!",
				Toast.LENGTH_LONG).show();
	}
}

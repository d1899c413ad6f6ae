/*
 * Bookmarks the picture at activity.position on click, logs the position and its prior bookmark
 * state, then shows the bookmarked icon and a toast.
 */
package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.PictureItem;
import com.valrabex.android.log.AppLogger;

class PictureBookmarkAddListener implements View.OnClickListener {
	private final PictureDescriptionActivity activity;

	PictureBookmarkAddListener(PictureDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both log lines run before any change, so the second one reports the state before adding.
		AppLogger.verboseWithTag("", "????? mposition mposition = "
				+ activity.position);
		AppLogger.verboseWithTag("", "????? mposition bookmark.checkBookmark(EventList.get(mposition)) = "
				+ activity.bookmark.containsPicture((PictureItem) activity.eventList
						.get(activity.position)));
		// Adding only when absent keeps duplicates out; the icon swap and toast happen whether or
		// not anything was added.
		if (!activity.bookmark.containsPicture((PictureItem) activity.eventList
				.get(activity.position)))
			activity.bookmark.addPicture((PictureItem) activity.eventList
					.get(activity.position));
		activity.bookmarkBlack.setVisibility(View.GONE);
		activity.bookmarkYellow.setVisibility(View.VISIBLE);
		Toast.makeText(activity.context, "Item Bookmark Successfully!",
				Toast.LENGTH_LONG).show();
	}
}

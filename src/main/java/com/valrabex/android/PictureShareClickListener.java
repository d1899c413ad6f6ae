/*
 * Shares the title and album URL of the picture at activity.position through ShareHelper.
 */
package com.valrabex.android;

import android.view.View;

import com.valrabex.android.data.PictureItem;
import com.valrabex.android.share.ShareHelper;

class PictureShareClickListener implements View.OnClickListener {
	private final PictureDescriptionActivity activity;

	PictureShareClickListener(PictureDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final String title = ((PictureItem) activity.eventList.get(activity.position)).getTitle();
		// The shared text is the item's URL, which the fillthumbnail pass sets to the album
		// address when photos were found.
		final String shareMessage = ((PictureItem) activity.eventList.get(activity.position)).getUrl();

		final ShareHelper shareHelper = new ShareHelper();
		shareHelper.share(title, shareMessage,
				activity.context);
	}
}

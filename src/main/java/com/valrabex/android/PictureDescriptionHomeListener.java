/*
 * Leaves the picture detail screen for the home screen when clicked.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class PictureDescriptionHomeListener implements View.OnClickListener {
	private final PictureDescriptionActivity activity;

	PictureDescriptionHomeListener(PictureDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent i = new Intent(activity.context,
				HomeActivity.class);
		// CLEAR_TOP finishes the screens above an existing HomeActivity rather than adding a new
		// one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}

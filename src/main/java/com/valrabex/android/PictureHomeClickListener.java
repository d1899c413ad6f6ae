/*
 * Returns from the picture list to the home screen on click.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class PictureHomeClickListener implements View.OnClickListener {
	private final PictureActivity activity;

	PictureHomeClickListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context,
				HomeActivity.class);
		// CLEAR_TOP reuses an existing HomeActivity and finishes the screens above it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}

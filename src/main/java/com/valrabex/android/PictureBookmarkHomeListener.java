/*
 * Returns to the home screen from the picture bookmarks list. CLEAR_TOP closes the activities
 * above an existing home activity instead of stacking one.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class PictureBookmarkHomeListener implements View.OnClickListener {

	final pictureBMActivity owner;
	
	PictureBookmarkHomeListener(pictureBMActivity pictureBMActivity) {
		this.owner = pictureBMActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}
}

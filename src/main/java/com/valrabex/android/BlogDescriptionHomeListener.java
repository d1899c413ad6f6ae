/*
 * Goes back to the home screen on click. With FLAG_ACTIVITY_CLEAR_TOP, if home is already in the
 * task, the activities above it are closed instead of another copy being stacked.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class BlogDescriptionHomeListener implements View.OnClickListener {
	final BlogDescriptionActivity owner;

	BlogDescriptionHomeListener(BlogDescriptionActivity blogDescriptionActivity) {
		this.owner = blogDescriptionActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}
}

/*
 * Returns to the home screen from the blog bookmarks list. CLEAR_TOP closes the activities above
 * an existing home activity rather than stacking a new one.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class BlogsBookmarkHomeListener implements View.OnClickListener {
	final blogsBMActivity owner;

	BlogsBookmarkHomeListener(blogsBMActivity blogsBMActivity) {
		this.owner = blogsBMActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.self, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);		
	}
}

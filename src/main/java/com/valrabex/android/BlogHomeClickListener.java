/*
 * Sends the user from the blog screen back to the home screen on click.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class BlogHomeClickListener implements View.OnClickListener {
	private final BlogActivity activity;

	BlogHomeClickListener(BlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context,
				HomeActivity.class);
		// With CLEAR_TOP, screens above an existing HomeActivity are finished instead of another
		// copy being stacked.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}

/*
 * Opens BlogDescriptionActivity for a tapped bookmark with the whole bookmark list and the index.
 * owner.bookmarks is replaced on every onResume together with the adapter, so position matches the
 * rows on screen.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BlogsBookmarkItemClickListener implements AdapterView.OnItemClickListener {
	final blogsBMActivity owner;

	BlogsBookmarkItemClickListener(blogsBMActivity blogsBMActivity) {
		this.owner = blogsBMActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent intent = new Intent(owner.self, BlogDescriptionActivity.class);
		intent.putExtra("BlogsList", owner.bookmarks);
		intent.putExtra("Position", position);
		owner.self.startActivity(intent);
	}

}

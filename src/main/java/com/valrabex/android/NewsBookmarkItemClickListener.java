/*
 * Opens NewsDescriptionActivity for a tapped bookmark. It passes owner.bookmarks under "NewsList"
 * and the tapped index under "Position", with owner.activity as the context.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsBookmarkItemClickListener implements AdapterView.OnItemClickListener {

	final newsBMActivity owner;
	
	NewsBookmarkItemClickListener(newsBMActivity newsBMActivity) {
		this.owner = newsBMActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent intent = new Intent(owner.activity,
				NewsDescriptionActivity.class);
		intent.putExtra("NewsList", owner.bookmarks);
		intent.putExtra("Position", position);
		owner.activity.startActivity(intent);
	}

}

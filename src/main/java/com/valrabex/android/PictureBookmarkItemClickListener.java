/*
 * Opens PictureDescriptionActivity for a tapped picture bookmark. It passes the whole bookmark
 * list, the index, and the URL of the tapped item.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrabex.android.data.PictureItem;

class PictureBookmarkItemClickListener implements AdapterView.OnItemClickListener {

	final pictureBMActivity owner;
	
	PictureBookmarkItemClickListener(pictureBMActivity pictureBMActivity) {
		this.owner = pictureBMActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent intent = new Intent(owner.activity, PictureDescriptionActivity.class);
		intent.putExtra("EventList", owner.bookmarks);
		// Casting the element to PictureItem assumes every entry in bookmarks is a PictureItem, or
		// a ClassCastException is thrown.
		intent.putExtra("Album_url", ((PictureItem)owner.bookmarks.get(position)).getUrl());
		intent.putExtra("Position", position);
		owner.activity.startActivity(intent);
	}

}

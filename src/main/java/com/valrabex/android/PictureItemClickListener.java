/*
 * Opens the detail screen for a tapped picture, handing it the whole list, the tapped item's URL
 * and its index.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrabex.android.data.PictureItem;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
	private final PictureLoadTask task;

	PictureItemClickListener(PictureLoadTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// pass into Description Activity
		final Intent i = new Intent(
				task.activity, PictureDescriptionActivity.class);

		// The full list and the index travel together, so the receiver can locate the tapped item
		// within the list.
		i.putExtra("EventList", task.activity.eventList);
		// Holds the album address once the fillthumbnail pass has found photos for this item.
		i.putExtra("Album_url", ((PictureItem) task.activity.eventList.get(position)).getUrl());
		i.putExtra("Position", position);
		task.activity.startActivity(i);
	}
}

package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrabex.android.gdnpdf.ProductViewerActivity;

import java.io.Serializable;

/**
 * Opens ProductViewerActivity for a tapped research paper bookmark. It passes the element under
 * "ResearchObj" as a Serializable with the fixed "objName" extra; unlike the main list, no
 * "papertoclick" extra is set.
 */
class RpBookmarkItemClickListener implements AdapterView.OnItemClickListener {

	final rpBMActivity owner;
	
	RpBookmarkItemClickListener(rpBMActivity rpBMActivity) {
		this.owner = rpBMActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent intent = new Intent(owner.activity, ProductViewerActivity.class);
		// The cast throws if the bookmarked element does not implement Serializable.
		intent.putExtra("ResearchObj",(Serializable)owner.bookmarks.get(position));
		intent.putExtra("objName","Paper");
		owner.activity.startActivity(intent);
	}

}

package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DocumentaryBookmarkItemClickListener implements AdapterView.OnItemClickListener {
	
	final documentaryBMActivity owner;
	
	DocumentaryBookmarkItemClickListener(documentaryBMActivity documentaryBMActivity) {
		this.owner = documentaryBMActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent intent = new Intent(owner.self, DocumentaryDescriptionActivity.class);
		// The full bookmark list and the index are sent together. position refers to the list
		// loaded by the most recent onResume, under the key "Position".
		intent.putExtra("DocumentaryList", owner.bookmarks);
		intent.putExtra("Position", position);		
		owner.self.startActivity(intent);
	}

}

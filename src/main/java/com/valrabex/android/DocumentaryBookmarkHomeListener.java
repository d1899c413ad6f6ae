/*
 * Returns to the home screen from the documentary bookmarks list. CLEAR_TOP closes the activities
 * above an existing home activity instead of stacking another copy.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class DocumentaryBookmarkHomeListener implements View.OnClickListener {
	final documentaryBMActivity owner;
	
	DocumentaryBookmarkHomeListener(documentaryBMActivity documentaryBMActivity) {
		
		this.owner = documentaryBMActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.self, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}
}

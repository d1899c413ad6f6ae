/*
 * Returns to the home screen from the documentary list. CLEAR_TOP closes the activities above an
 * existing home activity instead of stacking another copy.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class DocumentaryHomeListener implements View.OnClickListener {
	final DocumentaryActivity owner;

	DocumentaryHomeListener(DocumentaryActivity documentaryActivity) {
		this.owner = documentaryActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}
}

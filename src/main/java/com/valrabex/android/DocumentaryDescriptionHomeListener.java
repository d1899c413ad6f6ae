/*
 * Returns to the home screen from the documentary detail screen. It uses the owner's context
 * field, and CLEAR_TOP closes the activities above an existing home activity rather than adding a
 * new one.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class DocumentaryDescriptionHomeListener implements View.OnClickListener {

	final DocumentaryDescriptionActivity owner;

	DocumentaryDescriptionHomeListener(
			DocumentaryDescriptionActivity documentaryDescriptionActivity) {

		this.owner = documentaryDescriptionActivity;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
	}

}

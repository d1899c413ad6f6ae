/*
 * Opens the activity's context menu from the clicked view.
 */
package com.valrabex.android;

import android.view.View;

class PolicyBriefMenuClickListener implements View.OnClickListener {
	private final PolicyBriefActivity activity;

	PolicyBriefMenuClickListener(PolicyBriefActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Registering first routes the menu's creation to the activity before the menu opens.
		activity.registerForContextMenu(v);
		activity.openContextMenu(v);
	}
}

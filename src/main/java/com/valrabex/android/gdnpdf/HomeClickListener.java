package com.valrabex.android.gdnpdf;

import android.content.Intent;
import android.view.View;

import com.valrabex.android.HomeActivity;

/**
 * OnClick Listener for the Home ImageView
 * Creates an Intent to start the HomeActivity
 * and passes the Intent to the startActivity method
 */
class HomeClickListener implements View.OnClickListener {
    final ProductViewerActivity activity;

    HomeClickListener(ProductViewerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
	    Intent myIntent = new Intent(activity, HomeActivity.class);
		// CLEAR_TOP finishes the activities above an existing HomeActivity in the task rather than
		// stacking another copy.
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(myIntent);
    }
}

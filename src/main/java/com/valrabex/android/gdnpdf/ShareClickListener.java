package com.valrabex.android.gdnpdf;

import android.view.View;

import com.valrabex.android.share.ShareHelper;

/**
 * OnClickListener for the Menu Share ImageView
 * Creates an instance of the ShareHelper Class
 * and shares the edition title and link
 */
class ShareClickListener implements View.OnClickListener {
    final ProductViewerActivity activity;

    ShareClickListener(ProductViewerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
		String productShareTitle = activity.productTitle;
		// Built from editionId at click time, so the link follows whichever edition the activity
		// has loaded.
		String shareUrl = "http://digital.publisher.example/"+activity.editionId+"/Publisher/Edition-Reader";
		ShareHelper shareHelper = new ShareHelper();
		shareHelper.share(productShareTitle, shareUrl, activity);

    }
}

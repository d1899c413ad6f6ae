/*
 * Prepares an edition for download through PreDownloadSetup, which creates its directories,
 * fetches the thumbnail and page keys, and records the product. It then starts
 * ProductDownloadService with the edition id, page count and title.
 */
package com.valrabex.android.gdnpdf;

import android.content.Intent;

/**
 * Runnable whose run() method prepares the download
 * and starts the ProductDownloadService
 */
class DownloadServiceStarter implements Runnable {
    final ProductViewerActivity activity;

    DownloadServiceStarter(ProductViewerActivity activity) {
        this.activity = activity;
    }

    public void run() {
		/* Setup the download Service */
    	PreDownloadSetup preDownload = new PreDownloadSetup(activity.activityContext, activity.researchObject);
		Intent downloadIntent = new Intent();
		downloadIntent.setClass(activity.activityContext, ProductDownloadService.class);
		downloadIntent.putExtra("editionId", activity.editionId);
		// The count comes from the setup just run. It stays 0 when the key JSON download failed
		// and no stored product supplied one.
		downloadIntent.putExtra("totalPageCount", preDownload.getTotalPageCount());
		downloadIntent.putExtra("editionTitle", activity.productTitle);
		activity.activityContext.startService(downloadIntent);
    }
}

package com.valrabex.android.gdnpdf;

/**
 * Runs the page download of the ProductDownloadService
 */
class DownloadStarter implements Runnable {
    final ProductDownloadService activity;

    DownloadStarter(ProductDownloadService activity) {
        this.activity = activity;
    }

    /**
     * Runs downloadPages on whichever thread executes this Runnable.
     */
    public void run() {
        activity.downloadPages();
    }
}

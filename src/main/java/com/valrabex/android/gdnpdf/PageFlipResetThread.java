package com.valrabex.android.gdnpdf;

/**
 * Thread started on a fling while pages are still downloading.
 * Resets the download state when the page count matches the last
 * page count, lowers the page count (to at least 1) and releases
 * the flip lock
 */
class PageFlipResetThread extends Thread {
    final PageFlingListener owner;

    PageFlipResetThread(PageFlingListener owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        // The download state returns to 0 only when pageCount equals lastPageCount.
        if(owner.activity.pageCount == owner.activity.lastPageCount)
        	owner.activity.pagesDownloadState = 0;
        // Lowers pageCount by one but never below 1: 5 becomes 4, 2 becomes 1, and 1 stays 1.
        owner.activity.pageCount = owner.activity.pageCount < 3 ? 1 : owner.activity.pageCount - 1;
        owner.activity.flipLocked = false;
    }
}

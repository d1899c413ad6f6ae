/*
 * Turns gestures on the viewer into actions. A long press opens the page picker, and a fast,
 * mostly horizontal fling flips viewFlipper one page forward or back, updating currentPageNo and
 * the flipper's pages. Flips are refused while zoomed beyond page scale, while rendering, or while
 * a flip animation is still running.
 */
package com.valrabex.android.gdnpdf;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.valrabex.android.log.AppLogger;

/**
 * This is a full implementation of the SimpleOnGestureListener.
 * It includes a long press listener to track long presses on the
 * ProductViewerActivity, displaying the page picker, as well as a fling
 * listener that decides whether to flip to the next or previous page
 */
class PageFlingListener extends GestureDetector.SimpleOnGestureListener {

	final ProductViewerActivity activity;

	PageFlingListener(ProductViewerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		AppLogger.infoWithTag("MyReader",
				"ProductViewerActivity : onLongPress thumbUrl :: start");
		/* Show Page Picker */
		activity.showPagePicker();
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// While pages are still downloading (state -1), a fling starts a PageFlipResetThread,
		// which may clear that state and lowers pageCount. flipLocked allows only one such thread
		// at a time.
		if (activity.pagesDownloadState == -1
				&& activity.flipLocked == false) {
			activity.flipLocked = true;
			new PageFlipResetThread(this).start();
		}

		try {
			// Vertical travel over 250 px is treated as a scroll, so no flip happens.
			if (Math.abs(e1.getY() - e2.getY()) > 250) {
				return false;
			}

			if (activity.getZoomBase() > activity.getPageScale()
					|| activity.pagesLoaded || activity.isRendering) {
				return false;
			}

			// A leftward swipe goes forward. For example, from x=500 to x=300 is 200 px, which
			// exceeds 120, and the speed must also exceed 1000 px/s.
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000) {
				// 
				if (activity.currentPageNo < activity.pageCount) {
					ProductViewerActivity.viewFlipper.setInAnimation(activity.createSlideInFromRightAnimation());
					ProductViewerActivity.viewFlipper.setOutAnimation(activity.createSlideOutToLeftAnimation());

					// pagesLoaded blocks further flips until it is cleared;
					// PageAnimationEndListener clears it when an animation ends.
					activity.pagesLoaded = true;
					ProductViewerActivity.viewFlipper.showNext();
					if (((ProductPageView) ProductViewerActivity.viewFlipper
							.getChildAt(ProductViewerActivity.viewFlipper
									.getDisplayedChild())).hasContent == false)
						activity.toast.show();
					activity.currentPageNo++;
					activity.removeFirstPage();
					activity.addNextPage();

				} else {
					// At the last known page, the message depends on whether pages are still
					// downloading.
					if (activity.pagesDownloadState == -1)
						Toast.makeText(activity.appContext,"Further pages being downloaded...", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(activity.appContext, "This is the last page", Toast.LENGTH_SHORT).show();
				}

			} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 1000) {
				if (activity.currentPageNo > 1) {
					ProductViewerActivity.viewFlipper.setInAnimation(activity.createSlideInFromLeftAnimation());
					ProductViewerActivity.viewFlipper.setOutAnimation(activity.createSlideOutToRightAnimation());
					activity.pagesLoaded = true;
					ProductViewerActivity.viewFlipper.showPrevious();
					if (((ProductPageView) ProductViewerActivity.viewFlipper
							.getChildAt(ProductViewerActivity.viewFlipper
									.getDisplayedChild())).hasContent == false)
						activity.toast.show();
					activity.currentPageNo--;
					activity.removeLastPage();
					activity.addPreviousPage();
				}
			}

		} catch (Exception ex) {
		}
		// Reports the fling as consumed even when no flip happened or an exception was caught and
		// ignored.
		return true;
	}

}

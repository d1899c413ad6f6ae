package com.valrabex.android.gdnpdf;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * This class is listens for a double tap on the
 * ProductViewerActivity, when a double tap occurs it gets the
 * current active ProductPageView and passes the event to it
 */
class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final ProductViewerActivity activity;

	DoubleTapListener(ProductViewerActivity activity) {
		this.activity = activity;
	}

	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		ProductPageView pageView;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// While a page is rendering, the double tap is consumed and nothing else happens.
			if (activity.isRendering) {
				return true;
			}
			if (activity.pager != null) {
				Log.v("doubletap", "current item :: "
						+ activity.pager.getCurrentItem());
				// The pager's children are not in page order, so the page of the current item is
				// looked up by its page number.
				for (int i = 0; i < activity.pager.getChildCount(); i++) {
					pageView = (ProductPageView) activity.pager.getChildAt(i);
					if (pageView.documentIndex == activity.pager.getCurrentItem() + 1) {
						pageView.handleDoubleTap(e);
					}
				}
			}
		}
		// Returns false even after handing the tap to the page view.
		return false;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
}

package com.valrabex.android.gdnpdf;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class is set up to pass the touch events, to the ProductViewerActivity's
 * GestureDetector
 * 
 * 
 */
class PageTouchListener implements View.OnTouchListener {
	final ProductViewerActivity activity;

	PageTouchListener(ProductViewerActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// If this returns false for ACTION_DOWN, the view gets no further events from that
		// gesture.
		return activity.gestureDetector.onTouchEvent(event);
	}
}

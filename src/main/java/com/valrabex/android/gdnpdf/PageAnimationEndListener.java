package com.valrabex.android.gdnpdf;

import android.view.animation.Animation;

/**
 * This class monitors the end of a page flip animation,
 * setting the pagesLoaded flag false once it ends
 */
final class PageAnimationEndListener implements Animation.AnimationListener {
    final ProductViewerActivity activity;

    PageAnimationEndListener(ProductViewerActivity activity) {
        this.activity = activity;
    }

    public void onAnimationRepeat(final Animation animation) {}
    public void onAnimationStart(final Animation animation) {}
    public void onAnimationEnd(final Animation animation) {
        // onFling sets pagesLoaded true when a flip starts, and clearing it here lets the next
        // fling flip again.
        activity.pagesLoaded = false;
    }
}

/*
 * Runs a page view's canvas setup, then requests a redraw, on a separate thread.
 */
package com.valrabex.android.gdnpdf;

class PageSetupThread extends Thread {
    final ProductPageView view;
    PageSetupThread(ProductPageView view) {
        super();
        this.view = view;
    }

    public void run() {
        view.setupCanvas();
        view.forceDraw();
    }

}

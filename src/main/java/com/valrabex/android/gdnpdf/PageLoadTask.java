/*
 * Rebuilds a page's layout off the UI thread. Back on the UI thread it commits the new pages,
 * halves the shared zoomBase, recomputes pageScale and forces a redraw, while cancellation
 * discards the new pages instead.
 */
package com.valrabex.android.gdnpdf;

import android.os.AsyncTask;

class PageLoadTask extends AsyncTask<Void, Void, Void> {
	
final ProductPageView page;
	
	PageLoadTask(ProductPageView pg) {
		super();
		page = pg;
	}
	
	
	@Override
	  protected void onPreExecute() {			      
	    super.onPreExecute();
	  }

	protected Void loadPageInBackground(Void... voidp) {

		page.switchLayout();
		return null;
	}
	
	@Override
	protected Void doInBackground(Void... voidp) {
		
		return loadPageInBackground(voidp);
	}
	
	@Override
	protected void onPostExecute(Void voidp) {
		page.commitPendingPages();
		page.pageProvider.setSizeDir(page.activity.sizeDir);
		page.activity.zoomBase = page.activity.zoomBase/2;
		// Screen width divided by page width, e.g. 1080 px over 540 gives 2.0.
		page.activity.pageScale = (float) page.metrics.widthPixels/page.pageProvider.computePageWidth();
		page.activity.loadFailed = false;
		page.zooming= true;
		page.forceDraw();					
		
		super.onPostExecute(voidp);
	}

	@Override
	protected void onCancelled() {
		page.clearNewPages();
		page.activity.loadFailed = false;
		super.onCancelled();		
	}

}

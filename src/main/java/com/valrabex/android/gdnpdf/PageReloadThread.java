/*
 * Re-creates bitmaps for every flipper page on a background thread with isRendering raised, then
 * notifies the page.
 */
package com.valrabex.android.gdnpdf;

class PageReloadThread extends Thread{
	
	final ProductPageView page;
	
	PageReloadThread(ProductPageView pg) {
		super();
		page = pg;
	}
	
	@Override
	public void run() {
		

		page.activity.isRendering = true;
		page.activity.savedPageNo = 0;
		page.activity.loadAllBitmaps();			
		page.onPagesLoaded();
		page.activity.isRendering = false;
				
	}
}

/*
 * Decodes each page image listed in pageInfos on a background thread into the matching slot of
 * page.bitmaps, with the activity's isRendering flag raised throughout. Bitmaps of pages not on
 * screen are recycled first to free memory, and onPagesLoaded runs after the loop even if the loop
 * stopped early.
 */
package com.valrabex.android.gdnpdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.HashMap;

class BitmapLoaderThread extends Thread {

	final ProductPageView page;

	BitmapLoaderThread(ProductPageView p) {
		super();
		page = p;
	}

	@Override
	public void run() {

		page.activity.isRendering = true;
		page.activity.savedPageNo = page.activity.currentPageNo;
		page.activity.cleanHiddenBitmaps();

		for(int k=0;k<page.pageInfos.size(); k++)
		{
			try {
				HashMap currPageInfo = (HashMap)page.pageInfos.get(k);
				String currPath = (String)currPageInfo.get("url");								
				
				BitmapFactory.Options bitmapOpt = new BitmapFactory.Options();
				bitmapOpt.inSampleSize = 1;								
				bitmapOpt.inTempStorage = new byte[1048576];
				Bitmap tmpBitmap = BitmapFactory.decodeFile(currPath, bitmapOpt);
				tmpBitmap.setDensity(tmpBitmap.getDensity()/bitmapOpt.inSampleSize);
				page.bitmaps.set(k, tmpBitmap);
												
			}catch(OutOfMemoryError oe) {						
				Log.e("MyWebView::redrawCanvas", " ====== MyReader Caught Exception ====== ", oe);
				// Running out of memory stops all later decodes, while any other failure, such as
				// a null decode result reaching setDensity, skips only that page and leaves its
				// slot unchanged.
				break;
			}catch(Exception e) {Log.e("MyWebView::redrawCanvas", " ====== MyReader Caught Exception ====== ", e);}										
		} 

		page.onPagesLoaded();
		page.activity.isRendering = false;
	}				
}

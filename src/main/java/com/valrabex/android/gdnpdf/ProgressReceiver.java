/*
 * Applies page-download broadcasts to the viewer. Broadcasts for another edition, or with a page
 * number or edition id of zero or below, are ignored.
 */
package com.valrabex.android.gdnpdf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import gdn.agripolicy.android.R;

public class ProgressReceiver extends BroadcastReceiver {
    final ProductViewerActivity activity;
    public ProgressReceiver(ProductViewerActivity activeInstance) {
        this.activity = activeInstance;
    }

    @Override
    public void onReceive(Context context, Intent pageNumberReceived)
    {    
        Log.i("MyReader","BroadcastProgress : onReceive :: start");
        Bundle broadcastData = pageNumberReceived.getExtras();
        // Missing extras read as 0 and so fail the check below.
        int currentPage = broadcastData.getInt("pageNumber");
        int editionId = broadcastData.getInt("editionId");
        if(currentPage > 0 && editionId > 0 && editionId == activity.editionId){
            if(editionId == activity.editionId){
                // Until this edition's pager exists, a matching broadcast builds it with the pages
                // that have arrived instead of updating the downloaded count.
                if(activity.pageAdapter != null){
                    // Records how many pages have arrived. For example, a broadcast with
                    // pageNumber 5 sets this value and the adapter's page count to 5.
                    activity.downloadPageCount = currentPage;
                    if(activity.thumbAdapter != null){
                    	activity.thumbAdapter.notifyDataSetChanged();
		        	}
                    // Runs whether or not thumbAdapter exists.
                    activity.pageAdapter.setPageCount(currentPage);
    			} else{
                    // pageCount is set before createPager so the new pager starts from the pages
                    // received so far. The progress bar is then hidden.
                    activity.pageCount = currentPage;
                    activity.createPager();
                    activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    			}
            }
            Log.d("MyReader","BroadcastProgress : onReceive :: downloadPageCount===" + activity.downloadPageCount);
            Log.i("MyReader","BroadcastProgress : onReceive :: end");
        }
        
    }
}

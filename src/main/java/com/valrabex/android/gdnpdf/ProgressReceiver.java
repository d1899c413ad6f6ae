package com.valrabex.android.gdnpdf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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
        int currentPage = broadcastData.getInt("pageNumber");
        int editionId = broadcastData.getInt("editionId");
        // Skips page 0, missing extras (getInt returns 0 for an absent key) and broadcasts for any
        // other edition.
        if(currentPage > 0 && editionId > 0 && editionId == activity.editionId){
            if(editionId == activity.editionId){
                // Until the pager exists, a matching broadcast builds it instead of updating the
                // counts, so that page number is not recorded.
                if(activity.pager != null){
                    activity.downloadPageCount = currentPage;
                    if(activity.thumbAdapter != null){
                    	activity.thumbAdapter.notifyDataSetChanged();
		        	}
                    // Runs whether or not thumbAdapter exists; pageAdapter must be set whenever
                    // pager is.
                    activity.pageAdapter.setPageCount(currentPage);
    			} else{
                    activity.createPager();
    			}
            }
            Log.d("MyReader","BroadcastProgress : onReceive :: downloadPageCount===" + activity.downloadPageCount);
            Log.i("MyReader","BroadcastProgress : onReceive :: end");
        }
        
    }
}

/*
 * Handles a tap on a page thumbnail by turning the zero-based position into a one-based page
 * number, closing the picker dialog and moving the pager to that page. For example, position 0
 * becomes page 1.
 */
package com.valrabex.android.gdnpdf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valrabex.android.log.AppLogger;

class PageItemClickListener implements OnItemClickListener {
    
    final ProductViewerActivity activity;
    
    PageItemClickListener(ProductViewerActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> arg, View v, int position, long id) {

        activity.currentPageNo = position+1;
        AppLogger.infoWithTag("MyReader", "ProductViewerActivity : OnItemClickListener :: start");
        AppLogger.infoWithTag("MyReader", "ProductViewerActivity : OnItemClickListener :: currentPageNo=="+activity.currentPageNo);
        activity.dismissPagePicker();
        activity.pager.setCurrentItem(position);
        
    }
}

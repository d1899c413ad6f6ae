package com.valrabex.android.pagertabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import app.pdfviewer.PageView;

public class WebViewPager extends ViewPager {
    public WebViewPager( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    // PDF pages decide for themselves whether they can still scroll by dx.
    @Override
    protected boolean canScroll( View v, boolean checkV, int dx, int x, int y ) {
        return v instanceof PageView ? ((PageView)v).canScrollBy( -dx ) : super.canScroll( v, checkV, dx, x, y );
    }
}

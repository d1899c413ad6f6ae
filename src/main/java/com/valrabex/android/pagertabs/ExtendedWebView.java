/*
 * Plain WebView subtype; BlogView and StoryView look it up by id in an inflated layout.
 */
package com.valrabex.android.pagertabs;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedWebView extends WebView {
	
	public ExtendedWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

  public ExtendedWebView(Context context) {
    super(context);
  }
 
}

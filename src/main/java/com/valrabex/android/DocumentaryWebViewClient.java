/*
 * WebView client for the documentary detail screen whose only job is to dismiss the supplied
 * progress dialog when a page finishes loading.
 */
package com.valrabex.android;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DocumentaryWebViewClient extends WebViewClient
{
	private final ProgressDialog progressDialog;
	final DocumentaryDescriptionActivity activity;
	
	DocumentaryWebViewClient(DocumentaryDescriptionActivity activity,ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		progressDialog.dismiss();
	}
}

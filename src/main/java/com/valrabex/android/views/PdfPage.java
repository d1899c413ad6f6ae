/*
 * Prepares one PDF page view for the pager. From the 1-based page number, the constructor derives
 * the item's key cut to its first ten characters and the file path basePath/page.pdf. createView
 * hands these to a new PageView for prepare and load.
 */
package com.valrabex.android.views;

import android.support.v4.view.ViewPager;

import app.pdfviewer.PageView;
import app.pdfviewer.PdfViewerActivity;

import com.valrabex.android.data.PdfItem;
import com.pdfrender.core.errors.PdfLoadException;

import java.util.ArrayList;

public class PdfPage {
	ArrayList items;
	int page;
	PdfViewerActivity document;
	private ViewPager pager;
	String date ;
	String pdfPath;
	String shortDate;
	 String basePath;

	public PdfPage(PdfViewerActivity document, String basePath, int page,
			ArrayList items, ViewPager pager) {

		this.document = document;
		this.basePath = basePath;
		this.page = page;
		this.pager = pager;
		this.items = items;

		if(items!=null){
			this.date = ((PdfItem) items.get(page-1)).getKey();
			// Requires a key of at least ten characters, or substring throws.
			this.shortDate = date.substring(0, 10);
			this.pdfPath = this.basePath + "/" + page + ".pdf";
		}
		
	}

	public PageView createView(int id) {

		PageView pageView = new PageView(document);
		// Failures are only printed, so a PageView is returned either way; with null items,
		// prepare receives nulls and load is skipped.
		try {
			pageView.prepare(pdfPath, shortDate);
		} catch (PdfLoadException e) {
			
			e.printStackTrace();
		}
		try {
			if (pdfPath != null)
				pageView.load(pdfPath, shortDate);
		} catch (PdfLoadException e) {
			
			e.printStackTrace();
		}

		return pageView;

	}

}

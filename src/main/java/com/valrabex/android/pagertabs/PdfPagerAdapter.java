/*
 * Feeds a ViewPager with PDF pages. For each index it builds a PdfPage from the activity, base
 * path and item list, lets it create a PageView, and appends that view to the container;
 * destroyItem releases the PageView before removing it from the pager. The page count is the count
 * passed in, not the size of the items list. POSITION_NONE from getItemPosition makes
 * notifyDataSetChanged rebuild all pages.
 */
package com.valrabex.android.pagertabs;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import app.pdfviewer.PageView;
import app.pdfviewer.PdfViewerActivity;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.views.PdfPage;

import java.util.ArrayList;

public class PdfPagerAdapter extends PagerAdapter {

    ArrayList items;
    private Context context;
    private ViewPager pager;
    int position;
    private int itemId=15,step = 1;
    public int finishCount=0 ;
    String basePath;
    int count;
    PdfViewerActivity document;


    	

    public  PdfPagerAdapter(PdfViewerActivity document,String basePath,int count, ArrayList items, ViewPager pager) {
		
		this.context = document;
		this.document=document;
		this.basePath=basePath;
        this.pager = pager;
        this.count=count;
        this.items=items;
    }

    

    @Override
    public Object instantiateItem(ViewGroup container, int index){

    	// pages are numbered from 1
    	position = index+1;
    	
        AppLogger.verboseWithTag("GDN","Awesompager ??? inside Instantiate item position"+position);
        
        // Index 0 becomes page 1, which PdfPage reads from items element 0 and the file 1.pdf
        // under basePath.
        PdfPage pdfPage = new PdfPage(document, this.basePath, position, items, pager);
    	
        PageView v = pdfPage.createView(itemId);
        
        // Appended at the end of the container, whereas the other adapters insert at index 0.
        container.addView(v);     
    	
    	return v;
    }

    @Override
    public void destroyItem(View pager, int index, Object view) {

    	// The view is released through PageView before it leaves the pager, so any other object
    	// type here fails the cast.
    	AppLogger.verboseWithTag("GDN","AwesomeRP @@@??? destroy view position"+index);
    	((PageView) view).release();
        ((ViewPager) pager).removeView((PageView) view );
        
    }


    @Override
    public int getCount()
    {	
    	return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) { return view == ((View) object); }

    @Override
    public void startUpdate(View container) {}

    @Override
    public void finishUpdate(View container) {
      finishCount++;
    }


	@Override
	public int getItemPosition(Object object) {
		
		return POSITION_NONE;
	}



	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}



	@Override
	public Parcelable saveState() {
		return null;
	}

}

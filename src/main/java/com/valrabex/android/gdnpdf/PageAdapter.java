/*
 * Supplies the ViewPager with one ProductPageView per page, building each view when the pager asks
 * for it and keeping the activity's activePageCount equal to the number of views attached. The
 * page count can be changed later, which refreshes the pager.
 */
package com.valrabex.android.gdnpdf;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class PageAdapter extends PagerAdapter {

	private int pageCount;
	final ProductViewerActivity activity;
	

	public PageAdapter(ProductViewerActivity actvty, int pgCount) {
	super();
	activity = actvty;
	this.pageCount = pgCount;
}
	
public void setPageCount(int nCount) {
		pageCount = nCount;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pageCount;
		
	}

	@Override
	public Object instantiateItem(View collection, int position) {

		// Pager positions start at 0 while page numbers start at 1, so position 2 shows page 3.
		ProductPageView page = new ProductPageView(activity,activity.activityContext, activity.pageWidth, position+1, position);
		((ViewPager) collection).addView(page, 0);
		activity.activePageCount++;
		return page;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		activity.activePageCount--;
		((ViewPager) collection).removeView((ProductPageView) view);		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// Views are matched by identity because instantiateItem returns the view itself as the
		// key.
		return view == ((ProductPageView) object);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	
}

/*
 * Pages a ViewPager through a list of photos, one page each. instantiateItem has a new PictureView
 * build the page for that position and inserts it at index 0 of the pager; destroyItem removes it,
 * and the view is its own key object. POSITION_NONE from getItemPosition forces every page to be
 * rebuilt on notifyDataSetChanged, and saveState keeps nothing.
 */
package com.valrabex.android.pagertabs;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.views.PictureView;

import java.util.ArrayList;

public class PicturePagerAdapter extends PagerAdapter {

	ArrayList pictures;
	private Context context;
	private ViewPager pager;
	int currentPosition;
	private int itemId = 15, step = 1;
	public int finishCount = 0;

	public PicturePagerAdapter(Context context, ArrayList pictures,
			ViewPager pager) {
		AppLogger.verboseWithTag("GDN", "??????? AwsomeBlogs  AwsomeBlogs ");
		this.context = context;
		this.pictures = pictures;
		this.pager = pager;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		// Last position built; because the pager preloads pages, this can be a neighbour of the
		// visible page.
		currentPosition = position;
		
		PictureView pv = new PictureView(context, pictures, position, pager);
		final View view = pv.createView(itemId);

		((ViewPager) container).addView(view, 0);

		return view;
	}

	@Override
	public void destroyItem(View pager, int c, Object view) {

		((ViewPager) pager).removeView((View) view);
		
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
		// Number of finished update passes since construction.
		finishCount++;
	}

	@Override
	public int getItemPosition(Object object) {

		return POSITION_NONE;
	}

}

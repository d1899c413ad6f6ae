package com.valrabex.android;

import android.support.v4.view.ViewPager;

/** Keeps the activity's position in step with the pager */
class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	private final NewsDescriptionActivity activity;

	NewsPageChangeListener(NewsDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// updateBookmarkIcon runs before position is updated, so during that call activity.position
		// still holds the previous page.
		activity.updateBookmarkIcon(position);
		activity.position = position;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}

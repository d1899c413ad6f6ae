package com.valrabex.android;

class BlogPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final BlogDescriptionActivity owner;

	BlogPageChangeListener(BlogDescriptionActivity owner) {

		this.owner = owner;

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	/**
	 * Shows page position and records it as currentPosition, the index BlogDescriptionShareListener
	 * reads.
	 */
	@Override
	public void onPageSelected(int position) {

		owner.updateBookmarkIcon(position);
		owner.currentPosition = position;

	}

}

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
	 * Shows page arg0 and records it as currentPosition, the index BlogDescriptionShareListener
	 * reads.
	 */
	@Override
	public void onPageSelected(int arg0) {

		owner.updateBookmarkIcon(arg0);
		owner.currentPosition = arg0;

	}

}

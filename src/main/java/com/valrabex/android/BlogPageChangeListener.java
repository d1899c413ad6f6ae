package com.valrabex.android;

class BlogPageChangeListener implements android.support.v4.view.ba {

	final BlogDescriptionActivity owner;

	BlogPageChangeListener(BlogDescriptionActivity owner) {

		this.owner = owner;

	}

	@Override
	public void a(int arg0, float arg1, int arg2) {

	}

	@Override
	public void b(int arg0) {

	}

	/**
	 * Shows page arg0 and records it as currentPosition, the index BlogDescriptionShareListener
	 * reads.
	 */
	@Override
	public void a(int arg0) {

		owner.showPage(arg0);
		owner.currentPosition = arg0;

	}

}

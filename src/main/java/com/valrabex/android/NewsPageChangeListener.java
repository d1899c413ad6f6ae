package com.valrabex.android;

import android.support.v4.view.ba;

/** Keeps the activity's position in step with the pager */
class NewsPageChangeListener implements ba {
	private final NewsDescriptionActivity activity;

	NewsPageChangeListener(NewsDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		// onPageChanged runs before position is updated, so during that call activity.position
		// still holds the previous page.
		activity.onPageChanged(position);
		activity.position = position;
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}
}

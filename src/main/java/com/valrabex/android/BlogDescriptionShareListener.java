/*
 * Shares the title and link of the blog at the owner's currentPosition through a new ShareHelper.
 * It uses the owner's context and writes a verbose log entry first.
 */
package com.valrabex.android;

import android.view.View;

import com.valrabex.android.data.BlogItem;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.share.ShareHelper;

class BlogDescriptionShareListener implements View.OnClickListener {
	final BlogDescriptionActivity owner;

	BlogDescriptionShareListener(BlogDescriptionActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The index is currentPosition, not viewPager.getCurrentItem(), so this relies on the
		// page-change listener having updated it. It must be a valid index into blogs, or get
		// throws.
		String title = ((BlogItem) owner.blogs.get(
				owner.currentPosition)).getTitle();
		String link = ((BlogItem) owner.blogs.get(
				owner.currentPosition)).getLink();
		AppLogger.verboseWithTag("FeedLog",
				"??????? onCreate  position = " + owner.currentPosition);

		ShareHelper shareHelper = new ShareHelper();
		shareHelper.share(title, link, owner.context);
		
	}
}

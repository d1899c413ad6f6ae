/*
 * Shares the title and link of the article at activity.position through ShareHelper.
 */
package com.valrabex.android;

import android.view.View;

import com.valrabex.android.data.Article;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.share.ShareHelper;

class NewsShareClickListener implements View.OnClickListener {
	private final NewsDescriptionActivity activity;

	NewsShareClickListener(NewsDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// NewsPageChangeListener keeps activity.position in step with the pager, so it names the
		// page on screen; it must be a valid index into articleList.
		String title = ((Article) activity.articleList.get(activity.position)).getTitle();
		String shareMessage = ((Article) activity.articleList.get(activity.position)).getLink();

		AppLogger.verboseWithTag("Portal",
				"??????? onCreate  position = " + activity.position);
		ShareHelper shareHelper = new ShareHelper();
		shareHelper.share(title, shareMessage, activity.context);
	}
}

/*
 * Bookmarks the article shown in the news pager on click, then swaps the bookmark icons and shows
 * a confirmation toast.
 */
package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.Article;

class NewsBookmarkAddListener implements View.OnClickListener {
	private final NewsDescriptionActivity activity;

	NewsBookmarkAddListener(NewsDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Uses the pager's live page index rather than activity.position.
		int cPos = activity.viewPager.getCurrentItem();
		// The membership check keeps an article from being stored twice.
		if (!activity.bookmark.containsArticle((Article) activity.articleList.get(cPos))) {
			activity.bookmark.addArticle((Article) activity.articleList.get(cPos));
		}

		// Black hidden and yellow shown is the bookmarked state.
		activity.bookmarkBlack.setVisibility(View.GONE);
		activity.bookmarkYellow.setVisibility(View.VISIBLE);
		Toast.makeText(activity.context, "Item Bookmark Successfully!",
				Toast.LENGTH_LONG).show();
	}
}

/*
 * Removes the article shown in the news pager from the bookmarks on click, then restores the
 * unbookmarked icon and shows a toast.
 */
package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.Article;

class NewsBookmarkRemoveListener implements View.OnClickListener {
	private final NewsDescriptionActivity activity;

	NewsBookmarkRemoveListener(NewsDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		int cPos = activity.viewPager.getCurrentItem();
		// Removal only happens if the article is stored, but the icons and toast change either
		// way.
		if (activity.bookmark.containsArticle((Article) activity.articleList.get(cPos))) {
			activity.bookmark.removeArticle((Article) activity.articleList.get(cPos));
		}
		// Black visible and yellow gone is the unbookmarked state.
		activity.bookmarkBlack.setVisibility(View.VISIBLE);
		activity.bookmarkYellow.setVisibility(View.GONE);

		Toast.makeText(activity.context,
				"Item Unbookmark Successfully!", Toast.LENGTH_LONG).show();

	}
}

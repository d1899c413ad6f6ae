/*
 * Bookmarks the blog on the page the pager is showing. It adds that item to the owner's store
 * unless it is already there, then switches the icons to the bookmarked state and shows a toast.
 */
package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.BlogItem;

class BlogBookmarkListener implements View.OnClickListener {

	final BlogDescriptionActivity owner;
	

	BlogBookmarkListener(BlogDescriptionActivity owner) {

		this.owner = owner;


	}

	@Override
	public void onClick(View v) {

		int currentItem = owner.viewPager.getCurrentItem();

		// The containsBlog check keeps duplicates out of the store. The icons and the toast change
		// even when the item was already bookmarked.
		if (!owner.blogStore.containsBlog((BlogItem) owner.blogs.get(currentItem))) {
			owner.blogStore.addBlog((BlogItem) owner.blogs.get(currentItem));
		}

		owner.bookmarkBlack.setVisibility(View.GONE);
		owner.bookmarkYellow.setVisibility(View.VISIBLE);

		Toast.makeText(owner.context, "Item Bookmark Successfully!",
				Toast.LENGTH_LONG).show();

	}

}

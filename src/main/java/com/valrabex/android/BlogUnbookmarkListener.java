/*
 * Removes the blog on the page the pager is showing from the owner's store if it is there. It then
 * switches the icons back to the unbookmarked state and shows a toast.
 */
package com.valrabex.android;

import android.view.View;
import android.widget.Toast;

import com.valrabex.android.data.BlogItem;

class BlogUnbookmarkListener implements View.OnClickListener {

	final BlogDescriptionActivity owner;
	
	BlogUnbookmarkListener(BlogDescriptionActivity owner) {
	
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int currentItem = owner.viewPager.getCurrentItem();

		// The containsBlog check guards the remove. The icons and the toast change even when the
		// item was not bookmarked.
		if (owner.blogStore.containsBlog((BlogItem) owner.blogs.get(currentItem))) {
			owner.blogStore.removeBlog((BlogItem) owner.blogs.get(currentItem));
		}
		owner.bookmarkBlack.setVisibility(View.VISIBLE);
		owner.bookmarkYellow.setVisibility(View.GONE);
		Toast.makeText(owner.context, "Item Unbookmark Successfully!",
				Toast.LENGTH_LONG).show();
	}
}

/*
 * Shows one blog in a swipeable pager over the whole blog list passed in the launching intent, and
 * mirrors its bookmark state with two overlapping icons. onCreate reads the serialized list and
 * start position, hands them to a BlogPagerAdapter and jumps to that position. updateBookmarkIcon
 * asks the BlogStore and shows exactly one of the black or yellow icons. The home, share,
 * bookmark, unbookmark and page-change listeners each receive this activity and can reach its
 * package-visible fields.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.android.data.BlogItem;
import com.valrabex.android.data.BlogStore;
import com.valrabex.android.pagertabs.BlogPagerAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class BlogDescriptionActivity extends Activity {

	int currentPosition;
	Typeface typeface;
	ViewPager viewPager;
	ArrayList blogs;
	BlogPagerAdapter pagerAdapter;
	/**
	 * A visible black icon means the blog is not bookmarked, and a visible yellow one means it is.
	 * updateBookmarkIcon keeps just one of them visible.
	 */
	ImageView shareButton, bookmarkBlack, bookmarkYellow;

	BlogDescriptionActivity context;

	BlogStore blogStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blogcontent);
		context = this;

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		ImageView home_button = (ImageView) findViewById(R.id.home);

		bookmarkBlack = (ImageView) findViewById(R.id.bookmarkblack);
		bookmarkYellow = (ImageView) findViewById(R.id.bookmarkyellow);
		TextView blog_title = (TextView) findViewById(R.id.title);
		shareButton = (ImageView) findViewById(R.id.share);

		blog_title.setTypeface(typeface);

		blogStore = new BlogStore(context);

		// The intent must carry extras with both keys. getExtras returns null when none were set,
		// and the reads below would then throw.
		Bundle bundle = getIntent().getExtras();
		// list of all blogs
		blogs = (ArrayList) bundle.getSerializable("BlogsList");

		// blog to be displayed
		currentPosition = bundle.getInt("Position");

		viewPager = (ViewPager) findViewById(R.id.awesomepager);
		pagerAdapter = new BlogPagerAdapter(context, blogs, viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition, true);

		// Must run after blogStore is created and blogs is read, because it looks up the blog at
		// currentPosition.
		updateBookmarkIcon(currentPosition);

		home_button.setOnClickListener(new BlogDescriptionHomeListener(context));

		shareButton.setOnClickListener(new BlogDescriptionShareListener(context));

		bookmarkBlack.setOnClickListener(new BlogBookmarkListener(context));

		bookmarkYellow.setOnClickListener(new BlogUnbookmarkListener(context));

		// Registered after the adapter and both icons are ready.
		viewPager.setOnPageChangeListener(new BlogPageChangeListener(context));

	}

	/**
	 * position must be a valid index into blogs. For example, position 2 shows only the yellow
	 * icon when the BlogStore already holds the third blog, and only the black icon otherwise.
	 */
	protected void updateBookmarkIcon(int position) {

		if (blogStore.containsBlog(((BlogItem) blogs.get(position)))) {
			bookmarkBlack.setVisibility(View.GONE);
			bookmarkYellow.setVisibility(View.VISIBLE);

		} else {
			bookmarkBlack.setVisibility(View.VISIBLE);
			bookmarkYellow.setVisibility(View.GONE);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}

/*
 * Shows one news article in a swipeable pager over the full article list from the intent, with
 * share and bookmark controls. onCreate reads the list and start position, builds a
 * StoryPagerAdapter, moves to that position and sets the bookmark icons. updateBookmarkIcon asks
 * the ArticleStore whether the article at a position is saved, and shows the yellow or the black
 * icon to match. The listeners receive this activity and work through its package-visible fields.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.android.data.Article;
import com.valrabex.android.data.ArticleStore;
import com.valrabex.android.pagertabs.StoryPagerAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class NewsDescriptionActivity extends Activity {

	int position;
	NewsDescriptionActivity context;
	ArrayList articleList;
	StoryPagerAdapter pagerAdapter;
	ViewPager viewPager;
	ArticleStore bookmark;
	ImageView bookmarkYellow, bookmarkBlack;
	ImageView shareButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newscontent);

		// The extras must hold NewsList and Position. Without extras, the later reads throw.
		Bundle bundle = getIntent().getExtras();
		bookmarkBlack = (ImageView) findViewById(R.id.bookmarkblack);
		bookmarkYellow = (ImageView) findViewById(R.id.bookmarkyellow);
		shareButton = (ImageView) findViewById(R.id.share);

		context = this;

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		bookmark = new ArticleStore(context);

		articleList = (ArrayList) bundle.getSerializable("NewsList");
		position = bundle.getInt("Position");

		TextView newsTitle = (TextView) findViewById(R.id.title);
		newsTitle.setTypeface(typeface);

		viewPager = (ViewPager) findViewById(R.id.awesomepager);
		pagerAdapter = new StoryPagerAdapter(context, articleList, viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position, true);

		// Needs bookmark and articleList set first, so it follows creating the store and reading
		// the intent.
		updateBookmarkIcon(position);

		ImageView homeButton = (ImageView) findViewById(R.id.home);

		homeButton.setOnClickListener(new NewsDescriptionToHomeListener(context));

		shareButton.setOnClickListener(new NewsShareClickListener(context));

		bookmarkBlack.setOnClickListener(new NewsBookmarkAddListener(context));

		bookmarkYellow
				.setOnClickListener(new NewsBookmarkRemoveListener(context));

		viewPager.setOnPageChangeListener(new NewsPageChangeListener(context));

	}

	/**
	 * position indexes articleList. For example, position 0 shows the yellow icon only when the
	 * first article is already in the ArticleStore.
	 */
	protected void updateBookmarkIcon(int position) {

		if (bookmark.containsArticle(((Article) articleList.get(position)))) {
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

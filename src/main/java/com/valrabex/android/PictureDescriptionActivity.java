/*
 * Shows the photos of one picture event in a pager, with title, share and bookmark controls.
 * onCreate reads the event list and position from the intent and titles the screen from that
 * event. It then pages through the event's photo list, starting at the first photo. Bookmark state
 * is kept per event, not per photo: updateBookmarkIcon asks the PictureStore about the event at
 * position.
 */
package com.valrabex.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrabex.android.data.PictureItem;
import com.valrabex.android.data.PictureStore;
import com.valrabex.android.pagertabs.PicturePagerAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class PictureDescriptionActivity extends Activity {

	int position;
	PictureDescriptionActivity context;
	ImageView shareButton;
	ArrayList eventList;
	Typeface typeface;

	PictureStore bookmark;

	private ViewPager viewPager;
	PicturePagerAdapter pagerAdapter;
	ImageView bookmarkYellow, bookmarkBlack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picturecontent);

		context = this;

		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		Bundle bundle = getIntent().getExtras();
		// The extras must hold EventList and Position.
		eventList = (ArrayList) bundle.getSerializable("EventList");
		bundle.getString("Album_url");
		position = bundle.getInt("Position");

		ImageView home_button = (ImageView) findViewById(R.id.home);
		viewPager = (ViewPager) findViewById(R.id.awesomepager);
		TextView paper_title = (TextView) findViewById(R.id.title);
		bookmarkBlack = (ImageView) findViewById(R.id.bookmarkblack);
		bookmarkYellow = (ImageView) findViewById(R.id.bookmarkyellow);

		shareButton = (ImageView) findViewById(R.id.share);

		bookmark = new PictureStore(context);

		String decodedStoryTitle = ((PictureItem) eventList.get(position))
				.getTitle();

		paper_title.setText(decodedStoryTitle);
		paper_title.setTypeface(typeface);

		// Photo list of the selected event. When it is null, no pager is built.
		ArrayList photos = ((PictureItem) eventList.get(position)).getPhotos();

		// With photos, the pager starts at photo 0 and the icons are set. With null, only a long
		// toast is shown, and the icons keep the visibility the layout gives them.
		if (photos != null) {

			pagerAdapter = new PicturePagerAdapter(context, photos, viewPager);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(0, true);

			updateBookmarkIcon(position);
		} else {
			Toast.makeText(context, "No Images!", Toast.LENGTH_LONG).show();
		}

		home_button.setOnClickListener(new PictureDescriptionHomeListener(
				context));
		shareButton.setOnClickListener(new PictureShareClickListener(context));

		bookmarkBlack.setOnClickListener(new PictureBookmarkAddListener(context));

		bookmarkYellow
				.setOnClickListener(new PictureBookmarkRemoveListener(context));

	}

	/**
	 * position indexes eventList. For example, position 3 checks the fourth event, whichever photo
	 * is on screen.
	 */
	protected void updateBookmarkIcon(int position) {

		if (bookmark.containsPicture(((PictureItem) eventList.get(position)))) {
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

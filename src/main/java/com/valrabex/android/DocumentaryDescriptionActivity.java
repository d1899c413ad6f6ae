/*
 * Plays one documentary video in a WebView by loading an HTML page that holds an iframe sized from
 * the screen, with bookmark and share buttons around it. applyLayout picks a portrait or landscape
 * layout from the display rotation and then runs initViews. initViews rereads the intent extras,
 * rebinds every view and listener, computes the player size and calls loadVideo. Because
 * onConfigurationChanged also calls applyLayout, a configuration change delivered here rebuilds
 * the whole screen and reloads the video. onDestroy pauses the WebView.
 */
package com.valrabex.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrabex.android.data.DocumentaryItem;
import com.valrabex.android.data.DocumentaryStore;
import com.valrabex.android.log.AppLogger;
import com.google.analytics.tracking.android.EasyTracker;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class DocumentaryDescriptionActivity extends Activity {

	RelativeLayout webContainer;
	int position;
	ArrayList documentaries;
	WebView webView;
	ImageView bookmarkYellow, bookmarkBlack;
	String videoUrl;
	DocumentaryStore documentaryStore;

	DocumentaryDescriptionActivity context;
	String html;

	private int orientation;
	private DisplayMetrics metrics;

	/**
	 * Screen size in pixels and the iframe size derived from it; initViews applies the ratios.
	 */
	float display_width, display_height, width, height;

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// pause the WebView through reflection so the embedded video stops
		try {
			Class.forName("android.webkit.WebView")
					.getMethod("onPause", (Class[]) null)
					.invoke(webView, (Object[]) null);
		} catch (Exception e) {
		}

	}

	/**
	 * position must index documentaries. The yellow icon shows when the DocumentaryStore already
	 * holds that item, and the black one otherwise.
	 */
	protected void updateBookmarkIcon(int position) {

		if (documentaryStore.containsDocumentary(((DocumentaryItem) documentaries
				.get(position)))) {
			bookmarkBlack.setVisibility(View.GONE);
			bookmarkYellow.setVisibility(View.VISIBLE);

		} else {
			bookmarkBlack.setVisibility(View.VISIBLE);
			bookmarkYellow.setVisibility(View.GONE);
		}

	}

	private void loadVideo() {

		// The page holds a single iframe whose width and height come from the float fields. They
		// therefore print with a decimal point, for example width="450.0".
		html = "<html><body> <br> <iframe class=\"youtube-player\" type=\"text/html\" "

				+ "width=\""
				+ width
				+ "\" height=\""
				+ height
				+ "\" src=\""
				+ videoUrl
				+ "\"  frameborder=\"0\" ></body></html>";

		AppLogger.verboseWithTag("GDN",
				"?????? DocumentaryDescriptionActivity onCreate playVideo = "
						+ html);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.loadData(html, "text/html", "utf-8");
		// An indeterminate dialog is shown at once and handed, with this activity, to the
		// DocumentaryWebViewClient.
		final ProgressDialog progressBar = ProgressDialog.show(this,
				"Please wait ...", "Retrieving data ...", true);

		webView.setWebViewClient(new DocumentaryWebViewClient(this,
				progressBar));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		applyLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		applyLayout();
	}

	private void applyLayout() {

		// getOrientation returns a rotation constant, and only ROTATION_0 counts as portrait.
		// Rotations of 90, 180 and 270 degrees all pick the landscape layout.
		orientation = getWindowManager().getDefaultDisplay().getOrientation();
		if (orientation == Surface.ROTATION_0) {
			setContentView(R.layout.documentarycontent);
			// initViews must follow setContentView, because its findViewById calls search the
			// layout that was just set.
			initViews();
		} else {
			setContentView(R.layout.documentarylandscapecontent);
			initViews();
		}

	}

	private void initViews() {

		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro_bold.otf");

		// Initialize All the Views
		ImageView home_button = (ImageView) findViewById(R.id.home);
		TextView docu_title = (TextView) findViewById(R.id.title);
		webContainer = (RelativeLayout) findViewById(R.id.RLweb);
		bookmarkBlack = (ImageView) findViewById(R.id.bookmarkblack);
		bookmarkYellow = (ImageView) findViewById(R.id.bookmarkyellow);
		ImageView shareButton = (ImageView) findViewById(R.id.share);
		docu_title.setTypeface(typeface);

		// Get The data from Intent
		Bundle bundle = getIntent().getExtras();
		// The intent must carry DocumentaryList and Position. Both are read again on every layout
		// change.
		documentaries = (ArrayList) bundle.getSerializable("DocumentaryList");
		position = bundle.getInt("Position");
		String videoId = ((DocumentaryItem) documentaries.get(position)).getId();
		String documentaryTitle = ((DocumentaryItem) documentaries
				.get(position)).getTitle();
		docu_title.setText(documentaryTitle);

		// Initialize Bookmark button
		documentaryStore = new DocumentaryStore(context);
		updateBookmarkIcon(position);

		// Initialize the WebView
		webView = (WebView) findViewById(R.id.web); // Access XML WebView
		// Plugins and JavaScript are enabled for the embedded player page.
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// The embed address is the fixed prefix plus the item id, and it becomes the iframe src in
		// loadVideo.
		videoUrl = "http://www.youtube.com/embed/" + videoId;

		// Click Listeners
		home_button.setOnClickListener(new DocumentaryDescriptionHomeListener(
				context));

		shareButton.setOnClickListener(new DocumentaryShareClickListener(context,
				documentaryTitle, videoId));

		bookmarkBlack.setOnClickListener(new DocumentaryBookmarkListener(context));

		bookmarkYellow
				.setOnClickListener(new DocumentaryUnbookmarkListener(context));

		// Get The Screen Width && Height
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		display_width = metrics.widthPixels;
		display_height = metrics.heightPixels;

		// In portrait, width is the screen width divided by 1.6, so 720 px gives 450, and height
		// is width divided by 1.79, about 251.4. Other rotations divide the screen height by 1.67
		// instead, so 720 gives about 431.1 for width and about 240.8 for height.
		orientation = getWindowManager().getDefaultDisplay().getOrientation();
		if (orientation == Surface.ROTATION_0) {
			width = (float) (display_width / 1.6);
			height = (float) (width / 1.79);
		} else {
			width = (float) (display_height / 1.67);
			height = (float) (width / 1.79);
		}

		AppLogger
				.verboseWithTag("GDN",
						"?????? DocumentaryDescriptionActivity onCreate display_width = "
								+ display_width);
		AppLogger
				.verboseWithTag("GDN",
						"?????? DocumentaryDescriptionActivity onCreate width = "
								+ width);

		// Runs last, once width, height and videoUrl are set, because the HTML is built from them.
		loadVideo();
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

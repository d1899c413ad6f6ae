/*
 * Builds one photo page for a pager. The constructor keeps the context, list and position and
 * loads a bold typeface. createView inflates the pictures layout and starts an asynchronous AQuery
 * download of the photo's URL into its ImageView, with the layout's progress bar shown meanwhile.
 * It then sets the title text in that typeface. Context and list are static, so each construction
 * replaces them for every instance.
 */
package com.valrabex.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrabex.android.data.Photo;
import com.valrabex.android.log.AppLogger;
import com.androidquery.AQuery;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class PictureView extends ViewGroup {
	static Context context;
	private static ArrayList pictures;
	LayoutInflater inflater;
	Typeface font;
	private ProgressBar progressBar;
	private View view;
	int position;
	private ViewPager pager;

	/**
	 * Uses the static context left by an earlier four-argument construction; before any such call,
	 * the asset lookup throws NullPointerException.
	 */
	public PictureView() {
		super(context);
		 font = Typeface.createFromAsset(this.context.getAssets(),
		 "fonts/MyriadPro_bold.otf");

	}

	public PictureView(Context context, ArrayList pictures, int position,ViewPager pager) {
		super(context);
		AppLogger.verboseWithTag("GDN", "??????? BlogsView  BlogsView ");
		AppLogger.verboseWithTag("Newsroom",
				"Storyview ??? inside constructor");

		this.context = context;
		this.pictures = pictures;
		this.position = position;
		this.pager = pager;
		 

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		font = Typeface.createFromAsset(this.context.getAssets(),
				"fonts/MyriadPro_bold.otf");
	}

	public View createView(int id) {

		view = inflater.inflate(R.layout.pictureswsome, null);

		

		String url = ((Photo) pictures.get(position)).getUrl();
		String title = ((Photo) pictures.get(position)).getTitle();

		ImageView image = (ImageView) view.findViewById(R.id.picture);
		 progressBar = (ProgressBar) view.findViewById(R.id.progress);
		TextView textTitle = (TextView) view.findViewById(R.id.title);

		AQuery loader = new AQuery(image).id(image).progress(progressBar);
		// The two true flags turn on AQuery's memory and file caches.
		loader.image(url, true, true, 0, 0);
		textTitle.setText(title);
		textTitle.setTypeface(font);

		return view;

	}

	/**
	 * Lays out nothing; the pager shows the view from createView instead.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}
}

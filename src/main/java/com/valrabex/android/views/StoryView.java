/*
 * Builds one article page for a pager. The constructor stores the context, article list and
 * position and loads an inflater and two typefaces. createView inflates the webcontent layout,
 * wraps the article's title and content in an HTML page whose CSS declares a font from the app
 * assets, and shows it in the layout's ExtendedWebView. Context and list are static, so every new
 * instance replaces them for all others.
 */
package com.valrabex.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrabex.android.data.Article;
import com.valrabex.android.pagertabs.ExtendedWebView;
import com.valrabex.android.log.AppLogger;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class StoryView extends ViewGroup {
	static Context context;
	private static ArrayList stories;
	LayoutInflater inflater;
	Typeface boldFont;
	Typeface regularFont;
	private View view;
	int position;
	private ViewPager pager;

	/**
	 * Depends on the static context from an earlier four-argument construction; until then that
	 * field is null.
	 */
	public StoryView() {
		super(context);

	}

	public StoryView(Context context, ArrayList stories, int position,
			ViewPager pager) {
		super(context);
		AppLogger.verboseWithTag("GDN", "??????? BlogsView  BlogsView ");
		AppLogger.verboseWithTag("Newsroom",
				"Storyview ??? inside constructor");

		this.context = context;
		this.stories = stories;
		this.position = position;
		this.pager = pager;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		boldFont = Typeface.createFromAsset(this.context.getAssets(),
				"fonts/MyriadPro_bold.otf");
		regularFont = Typeface.createFromAsset(this.context.getAssets(),
				"fonts/MyriadPro.otf");
	}

	public View createView(int id) {

		view = inflater.inflate(R.layout.webcontent, null);
		// Title and content are inserted as raw HTML, so markup inside them renders; the title
		// paragraph takes the 21 size and green colour from titleclass.
		String content = "<html><head><style type=\"text/css\">@font-face { font-family: MyFont; src: url(\"file:///android_asset/fonts/MyriadPro.otf\")}"
				+ "body { font-family: MyFont; font-size: medium; text-align: justify; }"
				+ ".titleclass { font-family: MyFont; font-size: 21; text-align: justify; color :#13790E ; }"
				+ ".contentclass { font-family: MyFont; font-size: 20; text-align: justify; }"
				+ "</style></head>"
				+ "<body><p class=\"titleclass\">"
				+ ((Article) stories.get(position)).getTitle()
				+ "</p><p class=\"contentclass\">"
				+ ((Article) stories.get(position)).getContent()
				+ "</p></body></html>";

		ExtendedWebView web = (ExtendedWebView) view.findViewById(R.id.web);
		web.loadDataWithBaseURL("", content, "text/html", "utf-8", "");

		return view;

	}

	/**
	 * Places no children; the view returned by createView is what the pager shows.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}
}

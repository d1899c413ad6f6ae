/*
 * Holds one news row's child views and travels as the row's tag.
 */
package com.valrabex.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NewsViewHolder {

	final NewsAdapter adapter;
	TextView description;
	TextView title;
	ImageView thumbnail;
	ProgressBar progress;
	/**
	 * getView toggles this layout's visibility to show or collapse the thumbnail area.
	 */
	RelativeLayout thumbnailLayout;

	public NewsViewHolder(NewsAdapter adapter) {
		this.adapter = adapter;
	}
}

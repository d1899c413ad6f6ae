/*
 * Keeps the looked-up child views of one blog row, carried as that row's tag between getView
 * calls.
 */
package com.valrabex.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BlogViewHolder {

	final BlogAdapter adapter;
	TextView description;
	TextView title;
	ImageView thumbnail;
	ProgressBar progress;
	
	/**
	 * getView hides or shows this layout to drop or restore the whole thumbnail area.
	 */
	RelativeLayout thumbnailLayout;

	public BlogViewHolder(BlogAdapter adapter) {
		this.adapter = adapter;
	}
}

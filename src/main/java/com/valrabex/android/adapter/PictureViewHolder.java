/*
 * Stores one picture row's child views for reuse through the row's tag.
 */
package com.valrabex.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PictureViewHolder {

	final PictureAdapter adapter;
	TextView description;
	TextView title;
	ImageView thumbnail;
	ProgressBar progress;
	/**
	 * Shown or hidden by getView to control the thumbnail area.
	 */
	RelativeLayout thumbnailLayout;

	public PictureViewHolder(PictureAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Caches one documentary row's child views so a recycled row needs no new lookups.
 */
package com.valrabex.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DocumentaryViewHolder {

	final DocumentaryAdapter adapter;
	TextView title;
	ImageView thumbnail;
	ProgressBar progress;
	/**
	 * Toggled by getView to show or collapse the thumbnail area.
	 */
	RelativeLayout thumbnailLayout;

	public DocumentaryViewHolder(DocumentaryAdapter adapter) {
		this.adapter = adapter;
	}
}

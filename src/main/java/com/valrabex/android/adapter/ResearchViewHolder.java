/*
 * Holds a research row's title and thumbnail views between getView calls through the row's tag.
 */
package com.valrabex.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ResearchViewHolder {

	final ResearchAdapter adapter;
	TextView title;
	ImageView thumbnail;
	ProgressBar progress;

	public ResearchViewHolder(ResearchAdapter adapter) {
		this.adapter = adapter;
	}
}

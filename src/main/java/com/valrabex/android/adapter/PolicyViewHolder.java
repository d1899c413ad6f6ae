/*
 * Caches a policy row's title and thumbnail views, carried as the row's tag.
 */
package com.valrabex.android.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PolicyViewHolder {

	final PolicyAdapter adapter;
	TextView title;
	ImageView thumbnail;
	ProgressBar progress;

	public PolicyViewHolder(PolicyAdapter adapter) {
		this.adapter = adapter;
	}
}

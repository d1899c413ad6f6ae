/*
 * Binds Region objects to policyrow rows, showing each region's name and thumbnail. getView fills
 * a PolicyViewHolder for fresh rows and reads it from the tag otherwise. setItems swaps the list
 * reference the adapter reads from.
 */
package com.valrabex.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrabex.android.data.Region;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class PolicyAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared by reference with whoever passed it, through the constructor or setItems.
	 */
	ArrayList items;

	public PolicyAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces the reference; the old list object is left untouched.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/MyriadPro.otf");

		// Inflated on every call, but kept only when view is null.
		View v = inflater.inflate(R.layout.policyrow, null);
		if (view == null) {
			PolicyViewHolder holder = new PolicyViewHolder(this);
			holder.title = (TextView) v.findViewById(R.id.policyTitle);
			holder.title.setTypeface(tf);

			holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
			v.setTag(holder);
			view = v;
		}
		PolicyViewHolder holder = (PolicyViewHolder) view.getTag();
		// The region's name fills the title text.
		holder.title.setText(((Region) items.get(i)).getName());

		String thumbnailUrl = ((Region) items.get(i)).getThumbnail();

		if ("null".equals(thumbnailUrl)) {
			// This is the same ImageView the holder stores, since the holder was filled from this
			// row.
			ImageView img = (ImageView) view.findViewById(R.id.thumbnail);
			img.setVisibility(View.GONE);
		} else {
			holder.thumbnail.setVisibility(View.VISIBLE);
		}
		// Runs for both branches, so AQuery is called even when the address is "null" and the
		// image is hidden.
		new AQuery(holder.thumbnail).id(holder.thumbnail).progress(holder.progress)
				.image(thumbnailUrl, true, true, 0, 0);

		return view;
	}

}

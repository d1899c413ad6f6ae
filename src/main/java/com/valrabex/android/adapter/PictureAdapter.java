/*
 * Supplies picturerow rows for PictureItem objects, filling each title in the asset font and
 * loading a thumbnail. When view is null a PictureViewHolder is built from a new row and tagged
 * onto it. Every call then fills the row through the holder read from the tag. items is public and
 * shared by reference.
 */
package com.valrabex.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrabex.android.data.PictureItem;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {

	private Context context;
	public ArrayList items;

	public PictureAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the index boxed as an Integer rather than the PictureItem.
	 */
	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/MyriadPro.otf");
		
		// The inflated row is used only for a null view; a recycled view is returned with its
		// existing holder.
		View v = inflater.inflate(R.layout.picturerow, null);
		if (view == null) {
			PictureViewHolder holder = new PictureViewHolder(
					this);
			holder.description = (TextView) v.findViewById(R.id.description);
			
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.title.setTypeface(tf);
			
			holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
			holder.progress = (ProgressBar) v.findViewById(R.id.progress);
			
			holder.thumbnailLayout = (RelativeLayout) v.findViewById(R.id.rlt_lyt);
			
			v.setTag(holder);
			view = v;
		}
		// The tag was set either just above or when the recycled row was first built.
		PictureViewHolder holder = (PictureViewHolder) view.getTag();
		holder.title.setText(((PictureItem) items.get(i)).getTitle());
		
		String thumbnailUrl = ((PictureItem) items.get(i)).getThumbnail();
		// The thumbnail area is collapsed only for the literal string "null"; a null reference
		// reaches AQuery.
		if("null".equals(thumbnailUrl))
		{
			holder.thumbnailLayout.setVisibility(View.GONE);
		}
		else
		{
			// Needed on every bind because recycled rows keep their earlier visibility.
			holder.thumbnailLayout.setVisibility(View.VISIBLE);
			new AQuery(holder.thumbnail).id(holder.thumbnail).progress(holder.progress).image(
				thumbnailUrl, true,true, 0, 0);
		}
		return view;
	}

}

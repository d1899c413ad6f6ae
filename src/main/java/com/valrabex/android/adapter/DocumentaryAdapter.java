/*
 * Turns DocumentaryItem objects into documentaryrow rows for a list view, showing a title and an
 * optional thumbnail. getView makes a DocumentaryViewHolder for fresh rows and reuses the tagged
 * one for recycled rows. replaceItems refills the same list object the adapter already holds.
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
import com.valrabex.android.data.DocumentaryItem;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class DocumentaryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and shared with the caller by reference, so code outside the adapter can change the
	 * rows it shows.
	 */
	public ArrayList items;

	public DocumentaryAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Empties the held list in place, then copies in list's elements, so any outside reference to
	 * items sees the new contents. If list is the same object as items, the clear leaves nothing
	 * to copy. A non-DocumentaryItem element throws ClassCastException after the clear, leaving
	 * only the elements before it. The list view is not notified here.
	 */
	public void replaceItems(ArrayList list) {
		items.clear();
		for (int i = 0; i < list.size(); i++) {
			DocumentaryItem article = (DocumentaryItem) list.get(i);
			items.add(article);
		}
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
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/MyriadPro.otf");
		
		// Inflated on every call, but this row is used only when no recycled view was given.
		View v = inflater.inflate(R.layout.documentaryrow, null);
		if (view == null) {
			DocumentaryViewHolder holder = new DocumentaryViewHolder(
					this);
			
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.title.setTypeface(tf);
			holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
			holder.progress = (ProgressBar) v.findViewById(R.id.progress);
			holder.thumbnailLayout = (RelativeLayout) v.findViewById(R.id.rlt_lyt);
			
			v.setTag(holder);
			view = v;
		}
		DocumentaryViewHolder holder = (DocumentaryViewHolder) view.getTag();
		holder.title.setText(((DocumentaryItem) items.get(i)).getTitle());
		
		String thumbnailUrl = ((DocumentaryItem) items.get(i)).getThumbnail();
		// The literal string "null" collapses the thumbnail area; any other value, including a
		// null reference, goes to AQuery.
		if("null".equals(thumbnailUrl))
		{
			holder.thumbnailLayout.setVisibility(View.GONE);
		}
		else
		{
			// Reset each time, since a recycled row may still be hidden from an earlier position.
			holder.thumbnailLayout.setVisibility(View.VISIBLE);
			new AQuery(holder.thumbnail).id(holder.thumbnail).progress(holder.progress).image(
				thumbnailUrl, true,true, 0, 0);
		}
		return view;
	}

}

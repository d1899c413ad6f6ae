/*
 * Feeds a list view with rows built from the BlogItem objects in the constructor's list, one
 * blogrow layout per position. getView builds a BlogViewHolder only when no recycled row is passed
 * in and stores it as the row's tag. It then reads that tag back to set the title, description and
 * thumbnail area.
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
import com.valrabex.android.data.BlogItem;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class BlogAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list are seen by later
	 * getCount and getView calls.
	 */
	ArrayList items;

	public BlogAdapter(Context context, ArrayList items) {
		this.context = context;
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
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/MyriadPro.otf");
		
		// A new row is inflated on every call but kept only when view is null; with a recycled
		// row, v is dropped and the recycled row's holder is used.
		View v = inflater.inflate(R.layout.blogrow, null);
		if (view == null) {
			BlogViewHolder holder = new BlogViewHolder(this);
			holder.description = (TextView) v.findViewById(R.id.description);
			holder.description.setTypeface(tf);

			holder.title = (TextView) v.findViewById(R.id.title);
			holder.title.setTypeface(tf);
			
			holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
			holder.progress = (ProgressBar) v.findViewById(R.id.progress);
			holder.thumbnailLayout = (RelativeLayout) v.findViewById(R.id.rlt_lyt);
			v.setTag(holder);
			view = v;
		}
		BlogViewHolder holder = (BlogViewHolder) view.getTag();
		holder.description.setText(((BlogItem) items.get(i)).getDescription());
		holder.title.setText(((BlogItem) items.get(i)).getTitle());
		
		String thumbnailUrl = ((BlogItem) items.get(i)).getThumbnail();
		// Only the literal text "null" hides the thumbnail area; a Java null reference fails this
		// test and is passed on to AQuery.
		if("null".equals(thumbnailUrl))
		{
			holder.thumbnailLayout.setVisibility(View.GONE);
		}
		else
		{
			// Visibility is set on every call because a recycled row keeps whatever its previous
			// position left.
			holder.thumbnailLayout.setVisibility(View.VISIBLE);
			// The two true flags ask AQuery to cache the image in memory and on file, and the
			// holder's progress bar is tied to the load.
			new AQuery(holder.thumbnail).id(holder.thumbnail).progress(holder.progress).image(
				thumbnailUrl, true,true, 0, 0);
		}
			
		return view;
	}

}

/*
 * Binds Article objects to newsrow rows, setting title and description in the asset font and
 * loading a thumbnail. A NewsViewHolder is built once per fresh row and stored as its tag, then
 * every call reads the tag back to fill the row. The article list is shared with the caller, not
 * copied.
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
import com.valrabex.android.data.Article;

import gdn.agripolicy.android.R;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	private Context context;
	ArrayList items;

	public NewsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Hands back the position itself as an Integer, the same value getItemId returns.
	 */
	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Loaded from assets on each call; only rows built in the view-is-null branch apply it.
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/MyriadPro.otf");

		// A row is inflated each time, yet when a recycled view is passed in, that view and its
		// holder are returned instead.
		View v = inflater.inflate(R.layout.newsrow, null);
		if (view == null) {
			NewsViewHolder holder = new NewsViewHolder(this);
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
		// Every view reaching here carries a NewsViewHolder tag, so recycled rows must come from
		// this adapter.
		NewsViewHolder holder = (NewsViewHolder) view.getTag();
		holder.description.setText(((Article) items.get(i)).getDescription());
		holder.title.setText(((Article) items.get(i)).getTitle());

		String thumbnailUrl = ((Article) items.get(i)).getThumbnail();

		// Matches only the text "null", which hides the thumbnail layout; other strings are loaded
		// through AQuery with memory and file caching.
		if ("null".equals(thumbnailUrl)) {
			holder.thumbnailLayout.setVisibility(View.GONE);
		} else {
			// Shown again explicitly because a recycled row may carry GONE from its last position.
			holder.thumbnailLayout.setVisibility(View.VISIBLE);
			new AQuery(holder.thumbnail).id(holder.thumbnail).progress(holder.progress)
					.image(thumbnailUrl, true, true, 0, 0);
		}

		return view;
	}

}

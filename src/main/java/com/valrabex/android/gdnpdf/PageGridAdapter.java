/*
 * Feeds a grid with one cell per page, numbered from 1, each showing that page's thumbnail. Cells
 * are reused through ViewHolder, and the image is put in place by PageImageListener, which reads
 * the thumbnail file whose path buildThumbUrl derives from the page's 150 directory.
 */
package com.valrabex.android.gdnpdf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gdn.agripolicy.android.R;

import java.io.File;

public class PageGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private int count;
	public File pagesDir;

	public PageGridAdapter(File pagesDir, int productPages, Context context) {

		count = productPages;
		this.pagesDir = pagesDir;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	/**
	 * Page numbers are 1-based; the path is pagesDir/pageNo/ followed by the thumbnail directory
	 * and the first tile, 1x1.myrj.
	 */
	final String buildThumbUrl(int pageNo) {
		
		DrawablePage dp = new DrawablePage(pagesDir, pageNo, context, 2);
		dp.findDirectories();

		String url = pagesDir.toString() + "/" + pageNo + "/" +  dp.thumbDir  + "1x1" + ".myrj";
					Log.v("thumbUrl",">>>>>>>>>>>>>>>>>>>>>>>. url :: "+url);
			
		return url;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		System.gc();
		// A new cell is inflated only when the grid has none to recycle; its views are looked up
		// once and kept in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_inflate, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.label = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Labels are 1-based, matching the page folders that buildThumbUrl reads.
		holder.label.setText("" + (position + 1));

		// the listener loads the thumbnail from the local file instead of the placeholder url
		com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(holder.thumbnail);
		new BitmapFactory();
		BitmapFactory.decodeFile(buildThumbUrl(position + 1));
		imageLoader.image("falseUrl", true, true, 0, 0,
				new PageImageListener(this, position));

		System.gc();
		return convertView;
	}
}

/*
 * Sets a grid cell's image from the page's local thumbnail file, which BitmapDrawable decodes from
 * the path buildThumbUrl gives, ignoring any bitmap AQuery delivers.
 */
package com.valrabex.android.gdnpdf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class PageImageListener extends com.androidquery.callback.BitmapAjaxCallback {
	final PageGridAdapter adapter;
	private final int position;

	PageImageListener(PageGridAdapter pagegridadapter, int i) {
		super();
		this.adapter = pagegridadapter;
		position = i;
	}

	@Override
	public void callback(String s, ImageView imageview, Bitmap bitmap,
			com.androidquery.callback.AjaxStatus status) {
		imageview.setImageDrawable(new BitmapDrawable(this.adapter
				.buildThumbUrl(position + 1)));
	}
}

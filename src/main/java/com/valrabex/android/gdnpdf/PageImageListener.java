package com.valrabex.android.gdnpdf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * position is the 0-based grid position; adding 1 gives the page number.
 */
class PageImageListener extends com.a.b.c {
	final PageGridAdapter adapter;
	private final int position;

	PageImageListener(PageGridAdapter pagegridadapter, int i) {
		super();
		this.adapter = pagegridadapter;
		position = i;
	}

	@Override
	public void a(String s, ImageView imageview, Bitmap bitmap,
			com.a.b.b_2 status) {
		// Ignores the bitmap it is given and decodes the thumbnail file from its local path.
		imageview.setImageDrawable(new BitmapDrawable(this.adapter
				.buildThumbUrl(position + 1)));
	}
}

/*
 * Holds a grid cell's label and thumbnail so recycled cells skip view lookups.
 */
package com.valrabex.android.gdnpdf;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public TextView label;
	public ImageView thumbnail;
}

package com.valrabex.android.share;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a subject and a text through the system chooser.
 */
public class ShareHelper {

	public void share(String subject, String text, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "Share via"));
	}
}

/*
 * Click handler on the news list screen that returns to HomeActivity. FLAG_ACTIVITY_CLEAR_TOP
 * reuses an existing home activity and finishes the screens above it.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;

class NewsToHomeListener implements View.OnClickListener
{
	final NewsActivity newsActivity;
	
	NewsToHomeListener(NewsActivity newsActivity)
	{
		this.newsActivity = newsActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(newsActivity.context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newsActivity.startActivity(intent);
	}
}

/*
 * Item-click handler for the news list that opens NewsDescriptionActivity, passing the whole
 * loaded article list and the tapped index as extras.
 */
package com.valrabex.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener
{
	final NewsLoadTask newsTask;
	
	NewsItemClickListener(NewsLoadTask newsTask)
	{
		this.newsTask = newsTask;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position,
			long id) {

		Intent intent = new Intent(newsTask.newsActivity.context, NewsDescriptionActivity.class);
		// The full list is sent rather than one item, paired with the Position extra that names
		// the tapped entry.
		intent.putExtra("NewsList", newsTask.newsActivity.newsItems);
		intent.putExtra("Position", position);
		newsTask.newsActivity.context.startActivity(intent);
	}
}

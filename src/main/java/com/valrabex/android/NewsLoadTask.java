/*
 * Background loader for the news screen. onPreExecute shows the loading view on the UI thread.
 * doInBackground fetches articles from a fixed feed URL into NewsActivity.newsItems. onPostExecute
 * then shows the list or a no-network state. The task talks to its activity only through that
 * activity's fields, because the AsyncTask result is always null. The item-click listener it
 * installs reads the same newsItems list.
 */
package com.valrabex.android;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valrabex.android.adapter.NewsAdapter;
import com.valrabex.android.data.ArticleLoader;
import com.valrabex.android.network.NetworkUtil;

public class NewsLoadTask extends AsyncTask<Void, Void, String> {
	final NewsActivity newsActivity;
	public NewsLoadTask(NewsActivity newsActivity)
	{
		this.newsActivity = newsActivity;
	}
	
	@Override
	protected void onPreExecute() {
		newsActivity.loadingView.setVisibility(View.VISIBLE);
		newsActivity.newsList.setVisibility(View.GONE);
		newsActivity.noNetworkView.setVisibility(View.GONE);
	}

	protected String loadFeed(Void... unused) {

		ArticleLoader als = new ArticleLoader(newsActivity.context,
				"http://feeds.portal.example/ipad_server/generator.php?url=http://portal.example/category/news/feed/");
		// The loaded list is written straight into the activity's field, which showFeed and
		// NewsItemClickListener read later.
		newsActivity.newsItems = als.getArticles();
		return null;
	}

	protected void updateProgress(Void... unused) {
	}

	protected void showFeed(String response) {
		newsActivity.loadingView.setVisibility(View.GONE);
		newsActivity.newsList.setVisibility(View.VISIBLE);

		// If the list is empty while the network is up, the list view stays visible with no new
		// adapter and no message.
		if (!newsActivity.newsItems.isEmpty()) {
			newsActivity.newsList.setAdapter(new NewsAdapter(newsActivity.context, newsActivity.newsItems));
			newsActivity.newsList.setOnItemClickListener(new NewsItemClickListener(this));

		} else if (!NetworkUtil.isNetworkAvailable(newsActivity.context)) {
			newsActivity.newsList.setVisibility(View.GONE);
			newsActivity.loadingView.setVisibility(View.GONE);
			newsActivity.noNetworkView.setVisibility(View.VISIBLE);
			Toast toast = Toast.makeText(newsActivity.context, "No Network Connection!",
					Toast.LENGTH_LONG);
			toast.show();
		}
	}

	@Override
	protected void onProgressUpdate(Void... unused) {
		updateProgress(unused);
	}

	@Override
	protected void onPostExecute(String response) {
		showFeed(response);
	}

	@Override
	protected String doInBackground(Void... unused) {
		return loadFeed(unused);
	}
}

/*
 * Loads the blog feed off the main thread and fills the activity's list. onPreExecute shows the
 * progress bar and hides the list and the empty view. doInBackground forwards to loadBlogs, which
 * stores the BlogsLoader result directly in activity.blogs, and onPostExecute then calls showBlogs
 * on the main thread. The activity's fields are the shared state: blogs is written in the
 * background step and read only after it finishes.
 */
package com.valrabex.android;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valrabex.android.adapter.BlogAdapter;
import com.valrabex.android.data.BlogsLoader;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkUtil;

public class BlogLoadTask extends AsyncTask {

	final BlogActivity activity;

	public BlogLoadTask(BlogActivity blogActivity) {
		this.activity = blogActivity;
	}

	protected String loadBlogs(Void... params) {
		BlogsLoader blogLoder = new BlogsLoader(
				activity.context,
				"http://feeds.example/ipad_server/generator.php?url=http://news.example/feed/");
		AppLogger.errorWithTag("FeedLog",
				"AsyncOperation : handleJSON :: after Blog laoder ");
		// The result reaches the UI through this activity field, not through the return value,
		// which is always null.
		activity.blogs = blogLoder.getBlogs();
		return null;
	}

	protected void showBlogs(String result) {

		// The list is made visible before the checks, and only the no-network branch hides it
		// again.
		activity.progressBar.setVisibility(View.GONE);
		activity.blogList.setVisibility(View.VISIBLE);

		// If the list is empty while the network is available, neither branch runs: the list stays
		// visible with no adapter set by this call and no message.
		if (!activity.blogs.isEmpty()) {

			activity.blogList.setAdapter(new BlogAdapter(activity.context,
					activity.blogs));
			// The click listener gets this task so that it can reach the activity and its blogs
			// list.
			activity.blogList.setOnItemClickListener(new BlogItemClickListener(
					this));

		} else if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			activity.blogList.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.noFileView.setVisibility(View.VISIBLE);
			Toast.makeText(activity.context,
					"No Network Connection!", Toast.LENGTH_LONG).show();
		}

	}

	protected void onProgress(Void... values) {

	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		return loadBlogs((Void[]) params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		showBlogs((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.blogList.setVisibility(View.GONE);
		activity.noFileView.setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onProgressUpdate(Object... values) {
		onProgress((Void[]) values);
	}
}

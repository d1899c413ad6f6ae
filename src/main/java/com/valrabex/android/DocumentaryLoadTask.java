/*
 * Loads and refreshes the documentary list off the main thread, with the mode picked by the first
 * execute argument. "listload" fetches the feed into activity.documentaries, "ContextItemClicked"
 * reloads through the activity's loadDocuments for selectedKey, and "fillthumbnail" only
 * republishes. Each branch writes the activity's fields and then publishes its mode string, so
 * updateUi runs the matching branch on the main thread. onPostExecute does no UI work. In this
 * class only a "listload" run that finds items creates documentaryAdapter, and the other two modes
 * use that adapter when the list is non-empty.
 */
package com.valrabex.android;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valrabex.android.adapter.DocumentaryAdapter;
import com.valrabex.android.data.DocumentaryLoader;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkUtil;

public class DocumentaryLoadTask extends
		AsyncTask {

	final DocumentaryActivity activity;

	public DocumentaryLoadTask(DocumentaryActivity documentaryActivity) {
		this.activity = documentaryActivity;
	}

	protected String loadInBackground(String... params) {
		// params needs at least one element. An unrecognised mode publishes nothing and returns
		// null, so the progress bar stays up.
		if (params[0].equals("listload")) {
			AppLogger
					.verboseWithTag("FeedLog",
							"?????? AsyncOperation before DocumentaryLoader ");
			DocumentaryLoader documentaryLoader = new DocumentaryLoader(activity.context,
					"http://gdata.youtube.com/feeds/api/users/ExampleChannel/uploads?v=2&alt=jsonc");
			
			AppLogger
					.verboseWithTag("FeedLog",
							"?????? AsyncOperation after DocumentaryLoader ");
			// The result goes straight into the activity field; updateUi reads it after
			// publishProgress.
			activity.documentaries = documentaryLoader
					.getDocumentaries();

			// The mode string is the only thing that tells updateUi which branch to run, because
			// onResult ignores the return value.
			publishProgress(new String[] { "listload" });
		}

		else if (params[0].equals("ContextItemClicked")) {

			// loadDocuments runs on the worker thread. View changes for the filter are made
			// afterwards in updateUi, which calls resetView on the main thread.
			activity.loadDocuments(activity.selectedKey);

			publishProgress(new String[] { "ContextItemClicked" });

		}

		else if (params[0].equals("fillthumbnail")) {

			// Loop body is empty; thumbnails are not fetched here
			for (int index = 0; index < activity.documentaries.size(); index++) {

			}
			// Republishing makes updateUi point the adapter at the current documentaries list and
			// redraw it.
			publishProgress(new String[] { "fillthumbnail" });
			return null;
		}
		return null;
	}

	protected void onResult(String result) {

	}

	protected void updateUi(String... params) {

		// Every mode hides the progress bar and shows the list first; the no-network branches
		// below hide the list again.
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);

		if (params[0].equals("listload")) {
			// If the list is empty while the network is available, the list stays visible with no
			// adapter set by this call.
			if (!activity.documentaries.isEmpty()) {

				activity.documentaryAdapter = new DocumentaryAdapter(
						activity.context, activity.documentaries);
				activity.listView.setAdapter(activity.documentaryAdapter);
				// The item listener gets this task so that it can reach the activity's
				// documentaries.
				activity.listView
						.setOnItemClickListener(new DocumentaryItemClickListener(
								this));

			} else if (!NetworkUtil.isNetworkAvailable(activity.context)) {
				activity.listView.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.GONE);
				activity.noFileView.setVisibility(View.VISIBLE);
				Toast.makeText(activity.context,
						"No Network Connection!", Toast.LENGTH_LONG).show();
			}
		}

		else if (params[0].equals("ContextItemClicked")) {
			activity.resetView();
			if (!activity.documentaries.isEmpty()) {

				// This refreshes the existing adapter instead of creating one, so the click
				// listener attached by the "listload" run stays in place.
				activity.documentaryAdapter
						.replaceItems(activity.documentaries);
				activity.documentaryAdapter.notifyDataSetChanged();

			} else if (!NetworkUtil.isNetworkAvailable(activity.context)) {
				activity.listView.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.GONE);
				activity.noFileView.setVisibility(View.VISIBLE);
				Toast.makeText(activity.context,
						"No Network Connection!", Toast.LENGTH_LONG).show();
			}
		} else if (params[0].equals("fillthumbnail")) {
			if (!activity.documentaries.isEmpty()) {
				// The adapter's items field is assigned directly before the notify, so the rows
				// are redrawn from the list the activity holds.
				activity.documentaryAdapter.items = activity.documentaries;
				activity.documentaryAdapter.notifyDataSetChanged();

			} else if (!NetworkUtil.isNetworkAvailable(activity.context)) {
				activity.listView.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.GONE);
				activity.noFileView.setVisibility(View.VISIBLE);
				Toast.makeText(activity.context,
						"No Network Connection!", Toast.LENGTH_LONG).show();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		// The mode strings reach loadInBackground as the first element of this array.
		return loadInBackground((String[]) params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		onResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);
		activity.noFileView.setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onProgressUpdate(Object... values) {
		// Runs on the main thread once for each publishProgress call in loadInBackground.
		updateUi((String[]) values);
	}

}

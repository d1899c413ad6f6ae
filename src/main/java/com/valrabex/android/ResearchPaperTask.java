/*
 * Loads research paper entries off the main thread, with the first execute argument picking the
 * mode. "listload" creates a RegionLoader, keeps it in paperSource and loads everything.
 * "ContextItemClicked" reuses that loader to reload with a filter chosen by selectedMenuId. Each
 * branch stores its result in paperList and publishes its mode string, and updateUi then builds or
 * refreshes paperAdapter on the main thread. A "ContextItemClicked" run therefore relies on
 * paperSource and paperList from an earlier "listload" run.
 */
package com.valrabex.android;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valrabex.android.adapter.ResearchAdapter;
import com.valrabex.android.data.RegionLoader;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkUtil;

public class ResearchPaperTask extends AsyncTask {

	final ResearchPaperActivity activity;

	public ResearchPaperTask(ResearchPaperActivity researchPaperActivity) {
		this.activity = researchPaperActivity;

	}

	protected String loadInBackground(String... params) {
		if (params[0].equals("listload")) {

			// The loader is kept on the activity so that later filter runs can call load on the
			// same object.
			activity.paperSource = new RegionLoader(activity.activity,
					"http://epapr.in/api/titlesbysamepublisher/1259");

			activity.paperSource.load("all");
			activity.paperList = activity.paperSource.getRegions();
			publishProgress(new String[] { "listload" });
		} else if (params[0].equals("ContextItemClicked")) {
			// The current list is cleared first. If selectedMenuId is not 0, 1 or 2, no branch
			// below reassigns paperList, so it stays the emptied list.
			activity.paperList.clear();

			// Each menu id pairs a load argument with a different getter: 0 uses "all" with
			// getRegions, 1 uses "Asia" with getRegionList, and 2 uses "Africa" with
			// getSubRegions.
			if (activity.selectedMenuId == 0) {
				AppLogger.infoWithTag("MyReader",
						"??????????ResearchPaperActivity : context_item_clicked = "
								+ activity.selectedMenuId);
				activity.paperSource.load("all");
				activity.paperList = activity.paperSource.getRegions();
			} else if (activity.selectedMenuId == 1) {
				AppLogger.infoWithTag("MyReader",
						"??????????ResearchPaperActivity : context_item_clicked = "
								+ activity.selectedMenuId);
				AppLogger.infoWithTag("MyReader",
						"??????????ResearchPaperActivity : ResearchPaperList = "
								+ activity.paperList);
				activity.paperSource.load("Asia");
				activity.paperList = activity.paperSource
						.getRegionList();
			} else if (activity.selectedMenuId == 2) {
				AppLogger.infoWithTag("MyReader",
						"??????????ResearchPaperActivity : context_item_clicked = "
								+ activity.selectedMenuId);
				activity.paperSource.load("Africa");
				activity.paperList = activity.paperSource
						.getSubRegions();
			}

			publishProgress(new String[] { "ContextItemClicked" });
		}
		// The return is always null and onResult ignores it; results reach the UI only through
		// publishProgress.
		return null;
	}

	protected void onResult(String result) {

	}

	protected void updateUi(String... params) {
		// Every mode shows the list first; the no-network branches below hide it again.
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);

		if (params[0].equals("listload")) {
			// If the list is empty while the network is available, the list stays visible with no
			// adapter set by this call.
			if (!activity.paperList.isEmpty()) {

				activity.paperAdapter = new ResearchAdapter(activity.activity,
						activity.paperList);
				activity.listView.setAdapter(activity.paperAdapter);
				activity.listView
						.setOnItemClickListener(new ResearchPaperItemClickListener(this));

			} else if (!NetworkUtil.isNetworkAvailable(activity.activity)) {
				activity.listView.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.GONE);
				activity.noFileView.setVisibility(View.VISIBLE);
				Toast.makeText(activity.activity,
						"No Network Connection!", Toast.LENGTH_LONG).show();
			}
		}

		else if (params[0].equals("ContextItemClicked")) {

			// For example, a first load returning nothing leaves paperAdapter null, and a later
			// filter returning five entries then takes this branch and gets a new adapter and
			// click listener.
			if (activity.paperAdapter == null) {
				// The "listload" run found nothing, so the adapter is built here as that run would.
				updateUi("listload");
			} else if (!activity.paperList.isEmpty()) {

				// Reuses the adapter built by a "listload" run.
				activity.paperAdapter.setItems(activity.paperList);
				// The change notice makes the list view rebind its rows to the list just handed to
				// the adapter.
				activity.paperAdapter.notifyDataSetChanged();

			} else if (!NetworkUtil.isNetworkAvailable(activity.activity)) {
				activity.listView.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.GONE);
				activity.noFileView.setVisibility(View.VISIBLE);
				Toast.makeText(activity.activity,
						"No Network Connection!", Toast.LENGTH_LONG).show();
			}

		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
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
		updateUi((String[]) values);
	}
}

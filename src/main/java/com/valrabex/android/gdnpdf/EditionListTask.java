package com.valrabex.android.gdnpdf;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import com.valrabex.android.data.Region;
import com.valrabex.android.data.RegionLoader;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkUtil;

import gdn.agripolicy.android.R;

/**
 * Loads the paper list in the background and then switches the viewer to the paper other than the
 * one in paperToClick.
 */
public class EditionListTask extends AsyncTask {

	final ProductViewerActivity activity;

	/**
	 * Default constructor, with a reference to the ProductViewerActivity
	 * 
	 * 
	 * @param activeInstance
	 */
	public EditionListTask(ProductViewerActivity activeInstance) {
		/* Class instance variables */
		activity = activeInstance;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute is called with a String[], which becomes the varargs array itself, so this cast
		// holds.
		return loadPaperList((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// loadPaperList always returns null, so the result passed on is always null.
		onListLoaded((String) result);
	}

	@Override
	protected void onPreExecute() {

		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}

		if (activity.pager != null) {
			activity.pager.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// publishProgress is given a String[] too, so this cast holds as well.
		publishListUpdate((String[]) values);
	}

	/**
	 * This calls the Regions loader to retrieve the paper list
	 * and selects the other paper than the one currently shown
	 */
	protected String loadPaperList(String... params) {

		// Any other first parameter does nothing and returns null.
		if (params[0].equals("listload")) {
			String url = "http://epaper.example/api/getissues/" + activity.paperName;

			RegionLoader regionLoader = new RegionLoader(
					ProductViewerActivity.activeInstance, url);
			regionLoader.load("all");
			activity.paperList = regionLoader.getRegions();

			AppLogger
					.infoWithTag("MyReader",
							"?????ProductViewerActivity : BothPaperList.size() :: BothPaperList.size()"
									+ activity.paperList.size());
			// A new list on every load, so publishListUpdate sees only this load's choice.
			activity.selectedPapers = new ArrayList<Region>();

			AppLogger
			.infoWithTag("MyReader",
					"?????ProductViewerActivity : BothPaperList.size() 1111111111");
			if (activity.paperList != null) {
				
				AppLogger
						.infoWithTag("MyReader",
								"?????ProductViewerActivity : BothPaperList.size() 22222222");
				
				// Switching to Research Paper takes index 1 and switching to Policy Brief takes
				// index 0, so the list order must match. A list too short for the index, such as
				// the empty list of a failed load, selects nothing.
				if (activity.paperToClick.equals("Policy Brief") && activity.paperList.size() > 1) {
					AppLogger
							.infoWithTag("MyReader",
									"?????ProductViewerActivity : BothPaperList.size() 33333333");
					activity.paperToClick = "Research Paper";
					activity.selectedPapers.add((Region) activity.paperList.get(1)); // APPEND
																// THE
																// SELECTED
																// REPORT
				} else if (activity.paperToClick
						.equals("Research Paper") && !activity.paperList.isEmpty()) {
					AppLogger
							.infoWithTag("MyReader",
									"?????ProductViewerActivity : BothPaperList.size() 44444444");
					activity.paperToClick = "Policy Brief";
					activity.selectedPapers.add((Region) activity.paperList.get(0)); // APPEND
																// THE
																// SELECTED
																// REPORT
				}
				
			}

			AppLogger
			.infoWithTag("MyReader",
					"?????ProductViewerActivity : BothPaperList.size() 5555555555");
			// The UI changes happen in onProgressUpdate on the main thread; onPostExecute does
			// nothing with the result.
			publishProgress(new String[]{params[0]});

		}
		return null;
	}

	/**
	 * This publishes the update of retrieved data
	 * 
	 * @param params
	 */
	protected void publishListUpdate(String... params) {
		if (activity.pager != null) {
			activity.pager.setVisibility(View.VISIBLE);
		}
		if (params[0].equals("listload")) {
			// Empty when paperToClick matched neither paper name.
			if (!activity.selectedPapers.isEmpty()) {
				activity.researchObject = (Region) activity.selectedPapers.get(0);
				activity.productTitle = ((Region) activity.selectedPapers.get(0))
						.getName();
				activity.paperName = ((Region) activity.selectedPapers.get(0)).getId();
				// A non-numeric volume makes parseInt throw NumberFormatException on the main
				// thread.
				activity.editionId = Integer.parseInt(((Region) activity.selectedPapers
						.get(0)).getVolume());
				AppLogger
				.infoWithTag("MyReader",
						"?????ProductViewerActivity : editionID:: editionID" + activity.editionId);
				activity.loadProduct();

				
			} else {
				// Without a selection, the views are hidden only when offline. When online, the
				// progress bar stays visible.
				if (!NetworkUtil.isNetworkAvailable(ProductViewerActivity.activeInstance)) {
					// No pager yet when no page of the edition has arrived.
					if (activity.pager != null) {
						activity.pager.setVisibility(View.GONE);
					}
					activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
					Toast.makeText(ProductViewerActivity.activeInstance, "No Network Connection!",Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	protected void onListLoaded(String result) {

	}

}

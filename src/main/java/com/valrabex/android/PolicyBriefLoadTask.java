/*
 * Builds a list of policy briefs through a chain of runs, each chosen by the first execute
 * argument. "listload" fetches the titles, and its progress step starts a fresh task with
 * "loadPB". That run fetches each title's issues, keeps one issue per title in briefList and backs
 * it up in briefListCopy. "ContextItemClicked" rebuilds briefList from that backup by region for
 * the chosen menu entry. applyProgress, on the UI thread, creates or refreshes the adapter, and
 * when a list comes back empty while offline it shows a no-network image.
 */
package com.valrabex.android;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valrabex.android.adapter.PolicyAdapter;
import com.valrabex.android.data.RegionLoader;
import com.valrabex.android.data.Region;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkUtil;

/** The task class to load the policy brief list */
public class PolicyBriefLoadTask extends AsyncTask {
	final PolicyBriefActivity activity;
	
	/** The PolicyBriefLoadTask constructor */
	public PolicyBriefLoadTask(final PolicyBriefActivity activity) {
		this.activity = activity;
	}

	protected String loadItems(final String... taskType) {

		// Each branch ends by publishing a word that applyProgress matches; the loadPB branch
		// publishes "listPB".
		if (taskType[0].equals("listload")) {
			// fetching data from url
			final RegionLoader loader = new RegionLoader(activity.context, "http://epapr.in/api/titlesbysamepublisher/1259");

			loader.load("all");

			activity.titleList = loader.getRegions();

			// make progress for load list
			publishProgress(new String[]{"listload"});
		} else if (taskType[0].equals("loadPB")) {

			// fetching the issues of each title
			for (int i = 0; i < activity.titleList.size(); i++) {
				// One issues request per title, built from that title's id.
				final RegionLoader loader = new RegionLoader(activity.context,
						"http://epapr.in/api/getissues/" + ((Region) activity.titleList.get(i)).getId());
			
				loader.load("all");
				// issueList is overwritten for each title, so it only ever holds the current
				// title's issues.
				activity.issueList = loader.getRegions();
				
				try {
					// Takes the second issue (index 1). A title with fewer than two issues throws,
					// is logged with its index and is skipped; for example, titles with 3, 1 and 2
					// issues add two briefs.
					if(activity.issueList!=null)
					activity.briefList.add((Region) activity.issueList.get(1));
					
				}catch(Exception ex) {
					AppLogger.infoWithTag("MyReader", "exception no i= " + i);
				}
			}
			
			// Appends every brief to briefListCopy, the unfiltered source that later region
			// filtering draws from.
			for(int i=0; i<activity.briefList.size(); i++) {
				activity.briefListCopy.add((Region) activity.briefList.get(i));
			}
			// make progress for the brief list
			publishProgress(new String[]{"listPB"});
		} else if (taskType[0].equals("ContextItemClicked")) {
			
			// Clearing first means each filter starts from an empty list, and a menu id other than
			// 0, 1 or 2 leaves it empty.
			activity.briefList.clear();
			
			// Id 0 restores every brief; ids 1 and 2 keep only briefs whose description equals the
			// region string exactly. For example, descriptions "South Asia", "Sub-Saharan Africa",
			// "South Asia" give two briefs for id 1 and one for id 2.
			if(activity.selectedMenuId==0) {
				AppLogger.infoWithTag("MyReader", "??????????ResearchPaperActivity : ResearchPaperListforPB_COPY.get(i).getDescription() = "+ activity.briefListCopy.size());
				for(int i=0; i<activity.briefListCopy.size(); i++) {
					AppLogger.infoWithTag("MyReader", "??????????ResearchPaperActivity : ResearchPaperListforPB_COPY.get(i).getDescription() = "+ ((Region) activity.briefListCopy.get(i)).getDescription());
					activity.briefList.add((Region) activity.briefListCopy.get(i));
				}
				
				AppLogger.infoWithTag("MyReader", "??????????ResearchPaperActivity : ResearchPaperListforPB.size() = "+ activity.briefList.size());
			}else if(activity.selectedMenuId==1) {
				for(int i=0; i<activity.briefListCopy.size(); i++) {
					if(((Region) activity.briefListCopy.get(i)).getDescription().equals("South Asia"))
						activity.briefList.add((Region) activity.briefListCopy.get(i));
				}
			}else if(activity.selectedMenuId==2){
				for(int i=0; i<activity.briefListCopy.size(); i++) {
					AppLogger.infoWithTag("MyReader", "??????????ResearchPaperActivity : ResearchPaperListforPB_COPY.get(i).getDescription() = "+ ((Region) activity.briefListCopy.get(i)).getDescription());
					if(((Region) activity.briefListCopy.get(i)).getDescription().equals("Sub-Saharan Africa"))
						activity.briefList.add((Region) activity.briefListCopy.get(i));
				}
			}
			
			publishProgress(new String[]{"ContextItemClicked"});
		} 
		// Always null, so onResult, which is empty, receives nothing useful.
		return null;
	}

	protected void onResult(final String result) {
	
	}

	protected void applyProgress(final String... taskType) {
		// Every progress update first hides the spinner and shows the list.
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);

		if (taskType[0].equals("listload")) {
			// A new task instance is needed because an AsyncTask can execute only once; this
			// starts the loadPB pass.
			if (!activity.titleList.isEmpty())
				new PolicyBriefLoadTask(activity).execute(new String[]{"loadPB"});
			else {
				// An empty result with the network up leaves an empty list shown; only a missing
				// connection shows the no-file image and the toast.
				if (!NetworkUtil.isNetworkAvailable(activity.context)) {
					activity.listView.setVisibility(View.GONE);
					activity.progressBar.setVisibility(View.GONE);
					activity.noFileView.setVisibility(View.VISIBLE);
					Toast.makeText(activity.context, "No Network Connection!",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (taskType[0].equals("listPB")) {
			if (!activity.briefList.isEmpty()) {
				
				AppLogger.verboseWithTag("Portal", "?????? catStory_url : catStory_url catStory_url =ResearchPaperListforPB.get(0).getId() " + ((Region) activity.briefList.get(0)).getId());
			
				// The adapter is built on briefList itself, which the ContextItemClicked branch
				// later clears and refills.
				activity.adapter = new PolicyAdapter(activity.context,
						activity.briefList);

				activity.listView.setAdapter(activity.adapter);
				activity.listView
						.setOnItemClickListener(new PolicyBriefItemClickListener(this));

			} else {
				if (!NetworkUtil.isNetworkAvailable(activity.context)) {
					activity.listView.setVisibility(View.GONE);
					activity.progressBar.setVisibility(View.GONE);
					activity.noFileView.setVisibility(View.VISIBLE);
					Toast.makeText(activity.context, "No Network Connection!",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if(taskType[0].equals("ContextItemClicked")) {
		
			AppLogger.infoWithTag("MyReader", "??????????ResearchPaperActivity : postexecute ContextItemClicked postexecute");
			if (!activity.briefList.isEmpty()) {
				
				AppLogger.infoWithTag("MyReader", "??????????ResearchPaperActivity : postexecute ContextItemClicked postexecute ResearchPaperListforPB.size()" + activity.briefList.size());
				// Hands the filtered list to the existing adapter, so the listPB step must already
				// have created it.
				activity.adapter.setItems(activity.briefList);
		
				activity.adapter.notifyDataSetChanged();
			} else {
				if (!NetworkUtil.isNetworkAvailable(activity.context)) {
					activity.listView.setVisibility(View.GONE);
					activity.progressBar.setVisibility(View.GONE);
					activity.noFileView.setVisibility(View.VISIBLE);
					Toast.makeText(activity.context, "No Network Connection!",
							Toast.LENGTH_LONG).show();
				}
			}
		} 
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// Callers pass a String array to execute, so the varargs array casts directly.
		return loadItems((String[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		onResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		// Shows the spinner and hides the list and the no-file image until a progress update
		// arrives; an unknown word never publishes one.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);
		activity.noFileView.setVisibility(View.GONE);
	}

	@Override
	protected void onProgressUpdate(final Object... values) {
		applyProgress((String[]) values);
	}
}

/*
 * Loads the picture list in two passes chosen by the first execute argument: "listload" fetches
 * the items, and "fillthumbnail" looks up each item's photo album. loadItems runs in the
 * background, writes into the activity's fields, then publishes the same word so that
 * applyProgress can show the result on the UI thread. The fillthumbnail branch of applyProgress
 * updates the adapter that the listload branch created, so a list must be loaded first. An unknown
 * word publishes nothing, so the progress bar shown by onPreExecute stays visible.
 */
package com.valrabex.android;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valrabex.android.adapter.PictureAdapter;
import com.valrabex.android.data.Photo;
import com.valrabex.android.data.PhotoSetLoader;
import com.valrabex.android.data.PictureItem;
import com.valrabex.android.data.PictureLoader;
import com.valrabex.android.network.NetworkUtil;

import java.util.ArrayList;

/** The task class to load the pictures list */
public class PictureLoadTask extends AsyncTask {
	final PictureActivity activity;
	
	/** The PictureLoadTask constructor */
	public PictureLoadTask(final PictureActivity activity) {
		this.activity = activity;
	}
	
	protected String loadItems(final String... taskType) {

		// Only taskType[0] is read, so at least one argument is required.
		if (taskType[0].equals("listload")) {

			// fetching data from url
			final PictureLoader loader = new PictureLoader(activity.context,
					"http://kp.portal.example/ipad_server/generator.php?url=http://portal.example/category/events/feed/");
			activity.eventList = loader.getPictures();

			// make progress for load list
			publishProgress(new String[]{"listload"});

		} else if (taskType[0].equals("fillthumbnail")) {

			// fetching album photos for each picture
			for (int i = 0; i < activity.eventList.size(); i++) {
				// Each item's album id selects the album to query.
				final String loadurl = "http://api.flickr.com/services/rest/?method=flickr.photosets.getPhotos&api_key=YOUR_FLICKR_API_KEY&photoset_id="
						+ ((PictureItem) activity.eventList.get(i)).getAlbumId()
						+ "&extras=url_m&format=json&nojsoncallback=1";

				final PhotoSetLoader photoSetLoader = new PhotoSetLoader(activity.context, loadurl);

				final ArrayList<Photo> photolist = photoSetLoader.getPhotos();

				// Items whose album has no photos keep their earlier thumbnail and URL.
				if (!photolist.isEmpty()) {
					final String thumbnailurl = photolist.get(0).getUrl();
					final String url = photoSetLoader.getSetUrl();
					// albumUrl is a single field shared by all items, so after the loop it holds
					// the address of the last album that had photos.
					activity.albumUrl = "http://www.flickr.com/photos/" + url;

					// fill thumbnail for each title
					((PictureItem) activity.eventList.get(i)).setThumbnail(thumbnailurl);
					((PictureItem) activity.eventList.get(i)).setUrl(activity.albumUrl);
					((PictureItem) activity.eventList.get(i)).setPhotos(photolist);
				}
			}
			publishProgress(new String[]{"fillthumbnail"});
		}
		// Always null, so onResult has nothing to act on.
		return null;
	}

	protected void onResult(final String result) {
	
	}

	protected void applyProgress(final String... taskType) {
		// Each progress update hides the spinner and shows the list before the empty case is
		// handled.
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);

		if (taskType[0].equals("listload")) {
			if (!activity.eventList.isEmpty()) {
				activity.loadThumbnails();
				activity.adapter = new PictureAdapter(activity.context, activity.eventList);
				activity.listView.setAdapter(activity.adapter);
				// listview on item click listener
				activity.listView.setOnItemClickListener(new PictureItemClickListener(this));

			} else {
				// An empty list with the network up leaves an empty list on screen; only a missing
				// connection shows the no-file image and the toast.
				if (!NetworkUtil.isNetworkAvailable(activity.context)) {
					activity.listView.setVisibility(View.GONE);
					activity.progressBar.setVisibility(View.GONE);
					activity.noFileView.setVisibility(View.VISIBLE);
					Toast.makeText(activity.context, "No Network Connection!", Toast.LENGTH_LONG).show();
				}
			}
		} else if (taskType[0].equals("fillthumbnail")) {
			if (!activity.eventList.isEmpty()) {
				// Points the adapter at the updated list and redraws the rows with their new
				// thumbnails.
				activity.adapter.items = activity.eventList;
				activity.adapter.notifyDataSetChanged();
			} else {
				if (!NetworkUtil.isNetworkAvailable(activity.context)) {
					activity.listView.setVisibility(View.GONE);
					activity.progressBar.setVisibility(View.GONE);
					activity.noFileView.setVisibility(View.VISIBLE);
					Toast.makeText(activity.context, "No Network Connection!", Toast.LENGTH_LONG).show();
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
		// Shows the spinner and hides the list and the no-file image until the first progress
		// update arrives.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.GONE);
		activity.noFileView.setVisibility(View.GONE);
	}

	@Override
	protected void onProgressUpdate(final Object... values) {
		applyProgress((String[]) values);
	}
}

/*
 * Loads a volume's page list in the background and then builds the page pager, driven by the
 * single string passed to execute. With "pdfList", onPreExecute shows the progress bar,
 * doInBackground fetches the item list into the activity, and publishProgress sends "pdfList" to
 * the UI thread. There, the pager adapter is installed and a batch download of the files starts.
 * With "pdf", a downloader is created for each item instead. All results are written into the
 * activity's fields rather than returned, so onPostExecute receives null.
 */
package app.pdfviewer;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.data.PdfBatchDownloader;
import com.valrabex.android.data.PdfFileDownloader;
import com.valrabex.android.data.PdfItem;
import com.valrabex.android.data.PdfLoader;
import com.valrabex.android.pagertabs.PdfPagerAdapter;

import java.io.File;

public class LoadPdfTask extends AsyncTask<String, String, String> {

	final PdfViewerActivity activity;
	
	public LoadPdfTask(PdfViewerActivity activity) {
		this.activity = activity;
	}
	
	protected String fetchPages(String... arg0) {
		if (arg0[0].equals("pdfList")) {
			String pdfFluxUrl = "http://pages.example/pdf/pagesv1/" + activity.volumeName;
			PdfLoader pdfLoader = new PdfLoader(activity.context, pdfFluxUrl,
					activity.volumeName);
			activity.pageList = pdfLoader.getPdfItems();
			// The pager must be built on the UI thread, so the background step hands over through
			// progress; pageList is set before this call so the UI side can read it.
			publishProgress("pdfList");
			
		} else if (arg0[0].equals("pdf")) {
			for (int i = 0; i < activity.pageList.size(); i++) {
				String pdfUrl = ((PdfItem) activity.pageList.get(i)).getPdfUrl();
				// Files are numbered from 1, so the item at index 0 is stored as file 1.
				activity.pageLoader = new PdfFileDownloader(activity.context, pdfUrl,
						activity.volumeName, (i + 1));
			}

		}
		return null;
	}

	protected void updatePager(String... values) {
		if (values[0].equals("pdfList")) {
			activity.progressBar.setVisibility(View.GONE);
			activity.pagerLayout.setVisibility(View.VISIBLE);
			// The path matches the one DownloadReceiver uses: with a volume name of V1, page index
			// 0 is found at .../V1/1.pdf.
			activity.pdfFolder = Environment.getExternalStorageDirectory() + "/" + StorageConfig.appName
					+ "/" + activity.volumeName;
			new File(activity.pdfFolder);
			// An empty list gives a count of zero and a pager with no pages.
			activity.pageCount = activity.pageList.size();

			activity.pagerAdapter = new PdfPagerAdapter(activity.activity,activity.pdfFolder, activity.pageCount, activity.pageList,
					activity.viewPager);
			activity.viewPager.setAdapter(activity.pagerAdapter);
			activity.viewPager.setCurrentItem(0,true);
			
            // Started only after the adapter is set, so pages that finish downloading have views
            // that can be found.
            new PdfBatchDownloader(activity.context,activity.pageList,activity.volumeName);
	}
	}

	protected void onResult(String result) {

	}

	@Override
	protected String doInBackground(String... params) {
		return fetchPages(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before the background step; the pager stays hidden until
		// updatePager shows it.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.pagerLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updatePager(values);
	}

}

package app.pdfviewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.android.data.PdfItem;
import com.pdfrender.core.errors.PdfLoadException;

public class DownloadReceiver extends BroadcastReceiver {

	final PdfViewerActivity activity;
	
	public DownloadReceiver(PdfViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		int downloadCount = bundle.getInt("downloadCount");
		downloadCount = downloadCount - 1;

		int currentItem = activity.viewPager.getCurrentItem();
		int getPrevious = currentItem - 1;
		int getNext = currentItem + 1;

		if (downloadCount == getPrevious || downloadCount == currentItem
				|| downloadCount == getNext) {
			// files are numbered from 1, the pager from 0; the pager's children are not in page
			// order, so the page's view is found by the path it was prepared with
			activity.pdfPath = activity.pdfFolder + "/" + (downloadCount + 1) + ".pdf";
			PageView childPageView = (PageView) this.activity.viewPager
					.findViewWithTag(activity.pdfPath);
			if (childPageView != null) {
				try {
					activity.volumeId = ((PdfItem) activity.pageList.get(downloadCount))
							.getKey();
					String idtoDisplay = activity.volumeId.substring(0, 10);
					childPageView.loadPage(activity.pdfPath, idtoDisplay);
				} catch (PdfLoadException e) {
					e.printStackTrace();
				}
			}

		}
	}
}

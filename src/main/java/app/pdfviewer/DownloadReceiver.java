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
			int childIndex = 0;
			if (downloadCount == getPrevious) {
				childIndex = 0;
			} else if (downloadCount == currentItem) {
				childIndex = (getPrevious >= 0) ? 1 : 0;
			} else if (downloadCount == getNext) {
				childIndex = (getPrevious >= 0) ? 2 : 1;
			}
			PageView childPageView = (PageView) this.activity.viewPager
					.getChildAt(childIndex);
			if (childPageView != null) {
				try {
					activity.volumeId = ((PdfItem) activity.pageList.get(downloadCount))
							.getKey();
					String idtoDisplay = activity.volumeId.substring(0, 10);
					// files are numbered from 1, the pager from 0
					activity.pdfPath = activity.pdfFolder + "/" + (downloadCount + 1) + ".pdf";
					childPageView.loadPage(activity.pdfPath, idtoDisplay);
				} catch (PdfLoadException e) {
					e.printStackTrace();
				}
			}

		}
	}
}

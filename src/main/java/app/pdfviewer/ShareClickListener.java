/*
 * Shares the PDF URL of the page item chosen at launch.
 */
package app.pdfviewer;

import android.view.View;

import com.valrabex.android.data.PdfItem;
import com.valrabex.android.share.ShareHelper;

class ShareClickListener implements View.OnClickListener
{
    final PdfViewerActivity activity;

    ShareClickListener(PdfViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing to share until the page list has loaded.
        if (this.activity.pageList == null) {
            return;
        }
        // The item is picked by the launch position, not the pager's current page, so position
        // must lie within pageList.
        String urlToShare = ((PdfItem)this.activity.pageList.get(this.activity.position)).getPdfUrl();
        new ShareHelper().share("", urlToShare, this.activity.activity);
    }
}

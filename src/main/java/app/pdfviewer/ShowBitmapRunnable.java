/*
 * Puts the page view's bitmap into its image view, to be posted to the UI thread.
 */
package app.pdfviewer;

import android.view.View;

class ShowBitmapRunnable implements Runnable
{
    final PageView pageView;

    ShowBitmapRunnable(final PageView pageView)
    {
        this.pageView = pageView;
    }

    public void run()
    {
        this.pageView.imageView.setImageBitmap(this.pageView.bitmap);

        // The progress layout is hidden only when pageState equals 1 and otherwise stays visible.
        if ( this.pageView.pageState == 1)
        {
            this.pageView.progressLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Renders one page at a given zoom on a worker thread. It skips the work when the page view has no
 * document and logs any exception instead of rethrowing it.
 */
package app.pdfviewer;

import android.util.Log;

import com.valrabex.android.log.AppLogger;

class RenderPageRunnable implements Runnable
{
    private final int pageIndex;

    private final float zoom;
    final PageView pageView;

    RenderPageRunnable(final PageView pageView, final int pageIndex, final float zoom)
    {
        this.pageView = pageView;
        this.pageIndex = pageIndex;
        this.zoom = zoom;
    }

    public void run()
    {
        try
        {
            if (this.pageView.pdfDocument != null) 
            {
            	AppLogger.verboseWithTag("GraphVIEWER", "??????????startRenderThread  : inside new Thread(new Runnable() before showpage");
                this.pageView.showPage(this.pageIndex, this.zoom);
                AppLogger.verboseWithTag("GraphVIEWER", "??????????startRenderThread  : inside new Thread(new Runnable() after showpage");
            }
        }
        catch (final Exception ex)
        {
            Log.e("GraphVIEWER", ex.getMessage(), ex);
        }

        // Placed after the try/catch so renderTask is cleared on success, on failure and on skip
        // alike.
        this.pageView.renderTask = null;
    }
}

/*
 * Wraps one PageView's refresh call in a Runnable, so a handler or executor can trigger it.
 */
package app.pdfviewer;

class RefreshRunnable implements Runnable
{
    final PageView pageView;

    RefreshRunnable(final PageView pageView)
    {
        this.pageView = pageView;
    }

    public void run()
    {
        this.pageView.refresh();
    }
}

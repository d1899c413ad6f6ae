/*
 * Wraps a call to the page view's finish so it can be queued as a Runnable.
 */
package app.pdfviewer;

class FinishRunnable implements Runnable
{
    final PageView pageView;

    FinishRunnable(final PageView pageView)
    {
        this.pageView = pageView;
    }

    public void run()
    {
        this.pageView.finish();
    }
}

/*
 * Shows one document page as a zoomable, pannable view: decoded tile bitmaps are drawn into one
 * offscreen bitmap, which onDraw copies to the screen. Zoom, translation, scale limits and several
 * mode flags live on the activity and are shared with it; touch input updates them and calls
 * forceDraw, which marks the view dirty so the next onDraw runs redrawCanvas to clamp the zoom and
 * offsets and repaint. Tiles come from loadPages either into the shown lists or, while lazy
 * loading runs, into staged lists that commitPendingPages swaps in. Crossing zoom thresholds
 * switches tile sets by size (sizeDir) and sample size and starts background loaders.
 */
package com.valrabex.android.gdnpdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.valrabex.android.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

class ProductPageView extends View implements ScaleGestureDetector.OnScaleGestureListener {
    private Context context;
    private Canvas canvas;
    private int viewIndex;
    public Integer pageCount = 0;
    public Integer currentPage = 0;
    public int pageWidth;
    public boolean hasContent = true;
    public int documentIndex;
    /**
     * Handle of the running PageLoadTask, kept so a zoom-out can cancel it.
     */
    public AsyncTask renderTask;
    /**
     * True while a pinch or double-tap zoom is in effect; it keeps the pager from taking touches,
     * makes pans skip the zoom division and moves the scale pivot to the translation.
     */
    public boolean zooming = false;
    /**
     * Set by forceDraw and cleared by onDraw before it calls redrawCanvas, so each request costs
     * one repaint.
     */
    private boolean needsRedraw = false;
    /**
     * Offscreen bitmap the page is painted into; allocated lazily by checkBitmap and left null
     * when memory runs out.
     */
    private Bitmap pageBitmap;
    /**
     * Shown tiles. bitmaps, tileX and tileY are parallel: index i holds a tile and its x and y
     * offsets, kept as strings and parsed when drawn.
     */
    ArrayList bitmaps = new ArrayList();
    private ArrayList pageWidths = new ArrayList();
    private ArrayList pageHeights = new ArrayList();
    private ArrayList tileX = new ArrayList();
    private ArrayList tileY = new ArrayList();
    /**
     * Staged tiles, filled by loadPages while lazy loading runs and moved into the shown lists by
     * commitPendingPages.
     */
    private ArrayList newBitmaps = new ArrayList();
    private ArrayList newPageWidths = new ArrayList();
    private ArrayList newPageHeights = new ArrayList();
    private ArrayList newTileX = new ArrayList();
    private ArrayList newTileY = new ArrayList();
    DrawablePage pageProvider;
    private float touchY;
    /**
     * Down point and translation at ACTION_DOWN; each move is measured from these, not from the
     * last move.
     */
    private float downX = 0;
    private float downY = 0;
    private float startPanX = 0;
    private float startPanY = 0;
    /**
     * Zoom and finger span when the pinch began; onScale derives the zoom from the change in span.
     */
    private float startScale = 0;
    private float startSpan = 0;

    /**
     * Created only when the page has content, so onTouchEvent ignores touches otherwise.
     */
    private ScaleGestureDetector scaleDetector;
    DisplayMetrics metrics;

    /**
     * Chunk maps from the latest loadPages call, each holding a file path under url and offsets
     * under tx and ty.
     */
    ArrayList pageInfos;
    final ProductViewerActivity activity;

    public ProductPageView(ProductViewerActivity activity, Context context,
            int pageWidth, int documentIndex, int viewIndex) {
        super(context);
        this.activity = activity;
        AppLogger
                .infoWithTag("MyReader",
                        "ProductViewerActivity : MyWebView :MyWebView :: start");
        this.context = context;
        this.viewIndex = viewIndex;
        this.pageWidth = pageWidth;
        this.documentIndex = documentIndex;
        // Tiles are read from ProductViewerActivity.pagesDir for this document at the activity's
        // sizeDir.
        this.pageProvider = new DrawablePage(
                ProductViewerActivity.pagesDir, this.documentIndex,
                this.context, activity.sizeDir);
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        // computePageWidth returns -1 when no page content is found; then the view shows the toast
        // and sets nothing up.
        boolean isContentFound = pageProvider.computePageWidth() != -1;
        if (isContentFound) {
            this.hasContent = true;
            AppLogger
                    .infoWithTag("MyReader",
                            "ProductViewerActivity : MyWebView :drawPages :: isContentFound inside ");

            // Fit-to-width zoom: with 1080 px across and a 720-wide page, pageScale is 1.5, so
            // double tap goes to 3.75 and the limit is 7.5.
            activity.setPageScale((float) this.metrics.widthPixels
                    / pageProvider.computePageWidth());
            activity.doubleTapScale = 2.5f * activity.pageScale;
            activity.maxScale = 5.0f * activity.pageScale;
            // Start at fit-to-width with no translation.
            activity.setZoomBase(activity.getPageScale());

            scaleDetector = new ScaleGestureDetector(context, this);
            activity.pageFocusY = 0.0f;
            activity.pageFocusX = 0.0f;
            activity.pageTy = 0.0f;
            activity.pageTx = 0.0f;

            // Decoding tiles and allocating the page bitmap take time, so setupCanvas runs on its
            // own thread, and that thread then asks for a redraw.
            PageSetupThread pageSetup = new PageSetupThread(this);
            pageSetup.start();
        } else {
            this.hasContent = false;
            activity.clearLoadingDialog();
            activity.toast.show();
        }

    }

    /**
     * Repaints pageBitmap from the shown tiles after clamping the zoom and translation, starts the
     * loaders the new zoom calls for, and returns the zoom in effect, which onDraw stores back as
     * zoomBase.
     */
    private float redrawCanvas(float pageScaleLocal) {

        checkBitmap();
        startLazyLoad();
        try {
            // If the bitmap could not be allocated this throws, and the zoom is returned unchanged
            // with nothing drawn.
            pageBitmap.eraseColor(Color.WHITE);
        } catch (Exception e) {
            Log.e("MyWebView::redrawCanvas",
                    " ====== MyReader Caught Exception ====== ", e);
            return activity.zoomBase;
        }
        // A new Canvas each time, so transforms from earlier calls do not pile up.
        canvas = new Canvas(pageBitmap);
        
        // Clamp the zoom to the range pageScale to maxScale.
        if (pageScaleLocal <= activity.getPageScale()) {
            pageScaleLocal = activity.getPageScale();
        }

        if (pageScaleLocal >= activity.maxScale) {
            pageScaleLocal = activity.maxScale;
        } 
        
        AppLogger
                .infoWithTag("MyReader",
                        "??????ProductViewerActivity : MyWebView :redrawCanvas :: pageScaleLocal pageScaleLocal pageScaleLocal"
                                + pageScaleLocal);

        activity.setZoomBase(pageScaleLocal);

        // Translations are first capped at 0, then raised to the lower bounds below; when a bound
        // is above 0 the second step wins and the translation ends positive.
        activity.pageTx = activity.pageTx > 0 ? 0 : activity.pageTx;

        activity.pageTy = activity.pageTy > 0 ? 0 : activity.pageTy;
        // coveredHeight is taken off twice here, once in checkBitmap.
        int viewportHeight = this.metrics.heightPixels - activity.coveredHeight
                - activity.coveredHeight;

        // Despite the names, pageTxMax and pageTyMax are the lowest allowed translations: view
        // size minus scaled page size. Example: 1080 px across, page width 720, zoom 3 gives
        // -1080, so pageTx stays within -1080 to 0.
        float pageTxMax = -1 * activity.getZoomBase()
                * this.getPageProvider().computePageWidth() + this.metrics.widthPixels;

        float pageTyMax = viewportHeight + (-1 * activity.getZoomBase()
                * this.getPageProvider().computePageHeight());

        AppLogger
                .infoWithTag("MyReader",
                        "??????ProductViewerActivity : MyWebView :redrawCanvas :: pageScaleLocal pageScaleLocal heightPixels"
                                + this.metrics.heightPixels);

        AppLogger.infoWithTag("MyReader",
                "??????ProductViewerActivity : MyWebView :redrawCanvas :: pageScaleLocal pageScaleLocal mgetPageScale()" + activity.getZoomBase());

        AppLogger.infoWithTag("MyReader",
                "??????ProductViewerActivity : MyWebView :redrawCanvas :: pageScaleLocal pageScaleLocal minTy" + pageTyMax);
        
         // At fit zoom in portrait, pageTyOffset becomes half the spare height, which raises the
         // bound to the middle. Example: viewport 1720, scaled page height 1500, pageTyMax 220,
         // offset 110, so pageTy ends at 110. Otherwise the offset keeps its last value.
         if((activity.zoomBase)==activity.pageScale &&
         (this.metrics.heightPixels>this.metrics.widthPixels))
         {
              activity.pageTyOffset=(pageTyMax)/2; } 
        float pageTyMin = pageTyMax - activity.pageTyOffset;

        // Keep the larger of each translation and its bound.
        activity.pageTx = activity.pageTx > pageTxMax ? activity.pageTx : pageTxMax;
        activity.pageTy = activity.pageTy > pageTyMin ? activity.pageTy : pageTyMin;

        // During a zoom the scale pivots on the translation; otherwise on the origin.
        if (zooming) {
            activity.pagePivotX = activity.pageTx;
            activity.pagePivotY = activity.pageTy;
        } else {
            activity.pagePivotX = 0.0f;
            activity.pagePivotY = 0.0f;
        }

        AppLogger
                .infoWithTag("MyReader",
                        "??????ProductViewerActivity : MyWebView :redrawCanvas :: pageScaleLocal pageScaleLocal pageTy" + activity.pageTy);
        AppLogger
                .infoWithTag("MyReader",
                        "??????ProductViewerActivity : MyWebView :redrawCanvas :: pageScaleLocal pageScaleLocal pagePivotX" + activity.pagePivotX);
        AppLogger
                .infoWithTag("MyReader",
                        "??????ProductViewerActivity : MyWebView :redrawCanvas :: pageScaleLocal pageScaleLocal pagePivotY" + activity.pagePivotY);

        canvas.scale(activity.getZoomBase(), activity.getZoomBase(),
                activity.pagePivotX, activity.pagePivotY);
        canvas.translate(activity.pageTx, activity.pageTy);

        onPagesLoaded();

        int i = 0;
        int j = bitmaps.size();

        String x2, y2;
        // Each tile is drawn at its own offset; one that fails to parse or draw is skipped and the
        // rest still draw.
        for (i = 0; i < j; i++) {
            Bitmap bt = (Bitmap) bitmaps.get(i);
            x2 = (String) tileX.get(i);
            y2 = (String) tileY.get(i);

            try {
            	canvas.drawBitmap(bt, Integer.parseInt(x2),
                        Integer.parseInt(y2), activity.paint);
            } catch (Exception e) {

            }
        }
        AppLogger.infoWithTag("MyReader",
                "ProductViewerActivity : MyWebView :redrawCanvas :: inside draw bitmap");
        // In portrait above zoom 1 with sizeDir 1 and no render running, a saved page number that
        // differs from the current one starts BitmapLoaderThread.
        if (activity.savedPageNo != activity.currentPageNo
                && (activity.zoomBase > 1)
                && (this.metrics.heightPixels > this.metrics.widthPixels)
                && !activity.isRendering) {
            if (activity.sizeDir == 1) {
                BitmapLoaderThread bitmapLoaderTask = new BitmapLoaderThread(
                        this);
                bitmapLoaderTask.start();
            }
        }
        // With the same page number and zoom below 1, PageReloadThread is started instead; the
        // page number test keeps the two apart.
        if (activity.savedPageNo == activity.currentPageNo
                && activity.zoomBase < 1 && !activity.isRendering) {
            if (activity.sizeDir == 1) {
                PageReloadThread loaderTask = new PageReloadThread(this);
                loaderTask.start();
            }
        }
        return activity.zoomBase;
    }

    /**
     * Single-finger drag. Finger movement is divided by the zoom because the translation is
     * applied after scaling. At zoom 2, a 100 px drag changes pageTx by 50. While zooming, the
     * scale pivots on the translation, which then moves the page by its own value, so it is not
     * divided.
     */
    private boolean handlePan(MotionEvent event) {

        AppLogger
                .infoWithTag("MyReader",
                        "ProductViewerActivity : MyWebView :touch_pan :: start");
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            AppLogger
                    .infoWithTag("MyReader",
                            "ProductViewerActivity : MyWebView :touch_pan ACTION_DOWN:: start");
            // Anchor for the moves that follow.
            downX = event.getX();
            downY = event.getY();
            startPanX = activity.pageTx;
            startPanY = activity.pageTy;
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // After a pinch, moves are ignored until the finger lifts, so the remaining finger is
            // not measured from the old down point.
            if (!activity.scaleEnded) {
                AppLogger
                        .infoWithTag("MyReader",
                                "ProductViewerActivity : MyWebView :touch_pan ACTION_MOVE:: start");
                float dx = (event.getX() - downX) / (zooming ? 1 : this.activity.getZoomBase());
                float dy = (event.getY() - downY) / (zooming ? 1 : this.activity.getZoomBase());
                // Offsets from the anchor are added to the start translation, so rounding does not
                // accumulate across moves.
                activity.pageTx = dx + startPanX;
                activity.pageTy = dy + startPanY;
                forceDraw();
            }
            break;
        }
        case MotionEvent.ACTION_UP: {
            AppLogger
                    .infoWithTag("MyReader",
                            "ProductViewerActivity : MyWebView :touch_pan ACTION_UP:: start");
            // Lifting the finger reenables panning for the next gesture.
            activity.scaleEnded = false;
            downX = event.getX();
            downY = event.getY();
            break;
        }
        }
        return true;
    }

    private DrawablePage getPageProvider() {
        return this.pageProvider;
    }

    /**
     * Allocates pageBitmap once, sized to the display width and the height less coveredHeight;
     * 1080 by 1820 in ARGB_8888 is about 7.9 MB. On failure it stays null and the next call tries
     * again.
     */
    private void checkBitmap() {
        AppLogger.infoWithTag("MyReader",
                "ProductViewerActivity : MyWebView :checkBitmap :: start");
        if (this.pageBitmap == null) {
            try {
                int bitmapHeight = this.metrics.heightPixels - activity.coveredHeight;
                AppLogger.verboseWithTag("", "???????? setupCanvas checkBitmap Startposition"
                        + bitmapHeight);
                pageBitmap = Bitmap.createBitmap(this.metrics.widthPixels, bitmapHeight,
                        Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                AppLogger
                        .errorWithTag(
                                "MyReader",
                                "ProductViewerActivity : MyWebView :checkBitmap :: Exception OutOfMemoryError="
                                        + e.toString());
            } catch (Exception e) {
                AppLogger
                        .errorWithTag(
                                "MyReader",
                                "ProductViewerActivity : MyWebView :checkBitmap :: Exception ="
                                        + e.toString());
            }
        }
    }

    /**
     * Empties the shown tile lists and pageInfos; pageInfos is only set by loadPages, so that must
     * have run first.
     */
    private void cleanHiddenBitmaps() {
        pageInfos.clear();
        bitmaps.clear();
        pageWidths.clear();
        tileX.clear();
        tileY.clear();
        pageHeights.clear();
    }

    /**
     * Empties the staged lists and pageInfos, with the same precondition on pageInfos.
     */
    final void clearNewPages() {
        pageInfos.clear();
        newBitmaps.clear();
        newPageWidths.clear();
        newTileX.clear();
        newTileY.clear();
        newPageHeights.clear();
    }

    /**
     * Moves to the sizeDir 2 tiles at full sample size. loadPages puts them in the staged lists
     * only while lazyLoading is set, else straight into the shown ones.
     */
    final void switchLayout() {
        activity.sizeDir = 2;
        activity.sampleSize = 1;
        clearNewPages();
        loadPages(pageProvider, activity.sizeDir, activity.sampleSize);
    }

    /**
     * The staged lists are copied, not shared, because clearNewPages empties them next; sharing
     * would leave the shown lists empty.
     */
    final void commitPendingPages() {
        bitmaps = (ArrayList) (newBitmaps.clone());
        pageWidths = (ArrayList) (newPageWidths.clone());
        pageHeights = (ArrayList) (newPageHeights.clone());
        tileX = (ArrayList) (newTileX.clone());
        tileY = (ArrayList) (newTileY.clone());
        // With keepPages false, the next resetZoomLayout clears the shown tiles before loading.
        activity.keepPages = false;
        clearNewPages();
    }

    /**
     * Returns to the sizeDir 1 tiles at sample size 2. zoomBase is doubled, so callers that halve
     * it first, such as 1.5 to 0.75, end back at 1.5. pageScale is recomputed from the sizeDir 1
     * page width.
     */
    private void resetZoomLayout() {

        activity.zoomBase = activity.zoomBase * 2;

        activity.sizeDir = 1;
        activity.sampleSize = 2;
        this.getPageProvider().setSizeDir(activity.sizeDir);
        activity.pageScale = (float) this.metrics.widthPixels
                / this.getPageProvider().computePageWidth();
        // With keepPages set, the shown tiles stay drawable while the new ones load.
        if (!activity.keepPages) {
            cleanHiddenBitmaps();
        }
        loadPages(pageProvider, activity.sizeDir, activity.sampleSize);
    }

    /**
     * At or past doubleTapScale with sizeDir 1, starts one PageLoadTask; setting lazyLoading
     * before execute keeps later redraws from starting another until it is cleared.
     */
    private void startLazyLoad() {
        if (activity.zoomBase >= activity.doubleTapScale) {
            if ((activity.sizeDir == 1)) {
                if (!activity.lazyLoading) {
                    activity.lazyLoading = true;
                    renderTask = new PageLoadTask(this).execute();
                }
            }
        }
    }

    /**
     * postInvalidate works from any thread, so PageSetupThread and the touch handlers can both
     * call this.
     */
    public synchronized void forceDraw() {
        AppLogger.infoWithTag("MyReader",
                "ProductViewerActivity : forceDraw :: start ");
        needsRedraw = true;
        postInvalidate();
    }

    /**
     * Decodes each chunk of the current page and stores it by a running index j. The target is the
     * staged lists while lazyLoading is set, so the shown tiles stay intact until
     * commitPendingPages; otherwise the shown lists.
     */
    public void loadPages(final DrawablePage pages, int resize, int quality) {
        Bitmap bt = null;
        // Start and end page are both the provider's current page, so only that page's chunks
        // load.
        DrawableChunk chunks = new DrawableChunk(pages.getPageNumber(),
                pages.getPageNumber(), ProductViewerActivity.pagesDir,
                context, resize);
        pageInfos = chunks.getChunks();
        int j = 0;
        for (int i = 0; i < pageInfos.size(); i++) {
            HashMap params = (HashMap) pageInfos.get(i);
            String bitmapName = (String) params.get("url");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inTempStorage = new byte[1024 * 1024];
            // PNG chunks are always sampled by 2; others use the caller's quality as the sample
            // size.
            if (bitmapName.endsWith(".png")) {
                options.inSampleSize = 2;
            } else {
                options.inSampleSize = quality;
            }

            try {
                bt = BitmapFactory.decodeFile(bitmapName, options);
            } catch (OutOfMemoryError ex) {
                try {
                    AppLogger
                            .errorWithThrowable(
                                    "MyWebView::setupCanvas",
                                    " ====== MyReader Caught Exception ====== ",
                                    ex);
                    return;
                } catch (Exception e) {
                }
                continue;
            } catch (Exception e) {
                Log.e("MyWebView::setupCanvas",
                        " ====== MyReader Caught Exception ====== ", e);
                continue;
            }

            try {
                // Density is divided by the sample size. If decodeFile returned null this throws,
                // the tile is skipped and j does not advance, so the lists stay free of gaps.
                bt.setDensity(bt.getDensity() / options.inSampleSize);

                if (!activity.lazyLoading) {
                    // An existing slot gets only its bitmap replaced; its tx and ty stay from the
                    // earlier load.
                    if (bitmaps.size() > j) {
                        this.bitmaps.set(j, bt);
                    } else {
                        this.bitmaps.add(j, bt);
                        this.tileX.add(j, (String) params.get("tx"));
                        this.tileY.add(j, (String) params.get("ty"));
                    }
                } else {
                    if (newBitmaps.size() > j) {
                        this.newBitmaps.set(j, bt);
                    } else {
                        this.newBitmaps.add(j, bt);
                        this.newTileX.add(j, (String) params.get("tx"));
                        this.newTileY.add(j, (String) params.get("ty"));
                    }
                }
                j++;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Toggles between fit and doubleTapScale. Zooms in when below doubleTapScale in portrait, or
     * at any zoom in landscape, with sizeDir 1; otherwise zooms back out. Always returns false.
     */
    public boolean handleDoubleTap(MotionEvent motionevent) {

        AppLogger
                .infoWithTag("MyReader",
                        "ProductViewerActivity : MyWebView :onDoubleTapEvent :: start");
        if ((activity.getZoomBase() < activity.doubleTapScale && activity.sizeDir == 1 && this.metrics.heightPixels > this.metrics.widthPixels)
                || (this.metrics.heightPixels < this.metrics.widthPixels && activity.sizeDir == 1)) {
            AppLogger
                    .infoWithTag("MyReader",
                            "ProductViewerActivity : MyWebView :onDoubleTapEvent :: inside if");

            // While zoomed in, the pager must not take the drag as a page swipe.
            activity.pager.requestDisallowInterceptTouchEvent(true);
            activity.doubleTapX = motionevent.getX();
            touchY = motionevent.getY();

            // Focus as a fraction of the scaled page: a tap at x 540 with pageTx 0, page width 720
            // and zoom 1.5 gives 0.5.
            activity.pageFocusX = (activity.doubleTapX - activity.pageTx)
                    / (getPageProvider().computePageWidth() * activity.zoomBase);
            activity.pageFocusY = (touchY - activity.pageTy)
                    / (getPageProvider().computePageHeight() * activity.zoomBase);

            centerOnFocusPoint();
            activity.setZoomBase(activity.doubleTapScale);
            zooming = true;
            forceDraw();

        } else {

            AppLogger
                    .infoWithTag("MyReader",
                            "ProductViewerActivity : MyWebView :onDoubleTapEvent :: inside else");

            if (activity.lazyLoading) {
                AppLogger
                        .infoWithTag("MyReader",
                                "ProductViewerActivity : MyWebView :onDoubleTapEvent :: inside lazyloading");
                if (renderTask != null) {
                    renderTask.cancel(true);
                }
                activity.setZoomBase(activity.getPageScale() / 2);
                activity.pager.requestDisallowInterceptTouchEvent(false);
                activity.keepPages = true;
                // Halving and then doubling leaves zoomBase at the old pageScale. resetZoomLayout
                // also sets sizeDir to 1, so the check below fails after this branch. Its tiles
                // are staged, then shown, and the next zoom loads the large tiles again.
                resetZoomLayout();
                commitPendingPages();
                activity.lazyLoading = false;
                activity.pageTx = 0.0f;
                activity.pageTy = 0.0f;
                zooming = false;
                forceDraw();
            }

            // Leaving the sizeDir 2 tiles: halve the page scale so resetZoomLayout doubles it back
            // to fit, then reset the translation.
            if (activity.getZoomBase() >= activity.doubleTapScale / 2.0F && activity.sizeDir == 2) {

                AppLogger
                        .infoWithTag("MyReader",
                                "ProductViewerActivity : MyWebView :onDoubleTapEvent :: inside switch");

                activity.pager.requestDisallowInterceptTouchEvent(false);

                activity.setZoomBase(activity.getPageScale() / 2);
                resetZoomLayout();
                activity.pageTx = 0.0f;
                activity.pageTy = 0.0f;
                zooming = false;
                forceDraw();
            }
        }
        return false;
    }

    /**
     * Sets the translation that puts the focus fraction at the middle of the display, measured on
     * the sizeDir 2 page at half of doubleTapScale. Example: fraction 0.5, width 1440,
     * doubleTapScale 3.75, 1080 px across gives -0.5*1440*1.875 + 540 = -810. The provider is left
     * at sizeDir 1 whatever it was before.
     */
    public void centerOnFocusPoint() {
        this.pageProvider.setSizeDir(2);
        activity.pageTx = activity.pageFocusX
                * -1
                * this.getPageProvider().computePageWidth()
                * (activity.doubleTapScale / 2)
                + this.metrics.widthPixels / 2;
        activity.pageTy = activity.pageFocusY
                * -1
                * this.getPageProvider().computePageHeight()
                * (activity.doubleTapScale / 2)
                + this.metrics.heightPixels / 2;
        this.pageProvider.setSizeDir(1);
    }

    /**
     * Runs on PageSetupThread: allocates the bitmap, creates the filtering paint that redrawCanvas
     * draws tiles with, loads the first tiles, closes the loading dialog and paints once.
     */
    public synchronized void setupCanvas() {
        AppLogger.infoWithTag("MyReader",
                "ProductViewerActivity : MyWebView :setupCanvas :: start");
        this.checkBitmap();
        // Without memory for the page bitmap there is nothing to draw into.
        if (this.pageBitmap == null) {
            activity.clearLoadingDialog();
            return;
        }
        this.canvas = new Canvas(this.pageBitmap);
        activity.paint = new Paint();
        activity.paint.setFilterBitmap(true);
        AppLogger.verboseWithTag("", "???????? setupCanvas covered_height"
                + activity.coveredHeight);
        AppLogger.verboseWithTag("", "???????? setupCanvas getPageScale" + activity.getZoomBase());
        AppLogger.verboseWithTag("", "???????? setupCanvas pageFocusX" + activity.pageFocusX);
        AppLogger.verboseWithTag("", "???????? setupCanvas pageFocusY" + activity.pageFocusY);
        AppLogger.verboseWithTag("", "???????? setupCanvas pageTx" + activity.pageTx);
        AppLogger.verboseWithTag("", "???????? setupCanvas pageTy" + activity.pageTy);        
        this.canvas.scale(activity.getZoomBase(), activity.getZoomBase(), activity.pageFocusX,
                activity.pageFocusY);
        this.canvas.translate(activity.pageTx, activity.pageTy);
        this.loadPages(this.pageProvider, activity.sizeDir, activity.sampleSize);
        activity.clearLoadingDialog();
        this.redrawCanvas(activity.getZoomBase());
    }

    /**
     * Empty hook that redrawCanvas calls after the transform is set and before the tiles are
     * drawn.
     */
    public void onPagesLoaded() {
    }

    /**
     * Frees the page bitmap; if it is already null the exception is caught and nothing changes.
     * checkBitmap allocates a new one on the next redraw.
     */
    public void recycleBitmap() {
        try {
            pageBitmap.recycle();
            pageBitmap = null;
            canvas = null;
        } catch (Exception e) {

        }
        System.gc();
    }

    /**
     * Repaints the offscreen bitmap only when forceDraw asked for it, then copies it to the screen
     * at the origin.
     */
    public void onDraw(Canvas c) {
        super.onDraw(c);
        c.save();
        try {

            if (needsRedraw) {
                // Cleared before the redraw, so a forceDraw during it schedules another pass.
                needsRedraw = false;
                AppLogger
                        .infoWithTag("MyReader",
                                "ProductViewerActivity : MyWebView :onDraw :: inside draw_flag");                
                activity.setZoomBase(redrawCanvas(activity.getZoomBase()));
            }

            // Canvas size and density are stored on the activity on every draw.
            activity.canvasWidth = c.getWidth();
            activity.canvasHeight = c.getHeight();
            activity.canvasDensity = c.getDensity();
            c.drawColor(Color.WHITE);
            // Throws if pageBitmap is null; the catch below leaves only the white fill.
            c.drawBitmap(pageBitmap, 0.0f, 0.0f, null);

        } catch (Exception e) {
            AppLogger
                    .errorWithTag(
                            "MyReader",
                            "ProductViewerActivity : MyWebView :onDraw :: Exception="
                                    + e.toString());
        }

    }

    /**
     * Zoom grows by 1 per 200 px of extra finger span: start 1.5 and 300 px wider gives 3.0. The
     * translation keeps the page point under the fingers' focus fixed; at the start zoom pageTx
     * works out to its old value. Past maxScale nothing changes; the low end is clamped in
     * redrawCanvas.
     */
    public boolean onScale(ScaleGestureDetector detector) {
        Log.v("motion", "onScale");
        activity.zoomScale = startScale
                + ((detector.getCurrentSpan() - startSpan) / 200.0f);

        if (activity.zoomScale <= activity.maxScale) {

            activity.pageTx = activity.pageFocusX - activity.focusOffsetX * activity.zoomScale;
            activity.pageTy = activity.pageFocusY - activity.focusOffsetY * activity.zoomScale;
            zooming = true;
            activity.setZoomBase(activity.zoomScale);
            forceDraw();
            return true;
        }
        return false;
    }

    /**
     * Stores the start zoom, span and focus, and the focus offset from the translation in page
     * units, which onScale multiplies by the new zoom.
     */
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.v("motion", "onScaleBegin");
        startScale = activity.getZoomBase();
        startSpan = detector.getCurrentSpan();
        activity.pageFocusX = detector.getFocusX();
        activity.pageFocusY = detector.getFocusY();
        activity.focusOffsetX = (activity.pageFocusX - activity.pageTx) / startScale;
        activity.focusOffsetY = (activity.pageFocusY - activity.pageTy) / startScale;
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        activity.pager.requestDisallowInterceptTouchEvent(true);
        // Blocks pan moves until the finger lifts; see handlePan.
        activity.scaleEnded = true;

        // Pinched out below doubleTapScale during a lazy load: cancel it, halve zoomBase so
        // resetZoomLayout doubles it back, and show the tiles it stages.
        if ((activity.zoomBase < activity.doubleTapScale)
                && activity.zoomScale < startScale && activity.lazyLoading) {
            if (renderTask != null) {
                renderTask.cancel(true);
            }

            activity.zoomBase = activity.zoomBase / 2;
            activity.keepPages = true;
            resetZoomLayout();
            commitPendingPages();
            activity.lazyLoading = false;
            forceDraw();
        }

        // Pinched out below half of doubleTapScale on sizeDir 2: resetZoomLayout doubles zoomBase
        // with no halving first, so 1.6 becomes 3.2, and recomputes pageScale.
        if ((activity.zoomBase < (activity.doubleTapScale / 2.0F))
                && activity.zoomScale < startScale && activity.sizeDir == 2) {
            resetZoomLayout();
            forceDraw();
        }

        // Exact equality holds once redrawCanvas has clamped a lower zoom up to pageScale, which
        // assigns it directly.
        if (activity.zoomBase == activity.pageScale) {
            zooming = false;
        }
    }

    /**
     * Routes touches: the activity's gesture detector first, then one pointer to handlePan and
     * more to the scale detector.
     */
    public boolean onTouchEvent(MotionEvent motionevent) {
        AppLogger
                .infoWithTag("MyReader",
                        "ProductViewerActivity : MyWebView :onTouchEvent :: start");

        // The pager may page only while not zoomed and touchMode is 4 or lower.
        if (zooming || activity.touchMode > 4) {
            activity.pager.requestDisallowInterceptTouchEvent(true);
        } else if (activity.touchMode <= 4) {

            activity.pager.requestDisallowInterceptTouchEvent(false);
        }
        // No detector means no content, so touches are not consumed.
        if (scaleDetector != null) {
            int count = motionevent.getPointerCount();
            if (activity.gestureDetector.onTouchEvent(motionevent)) {
                return true;
            }
            if (count == 1) {
                return handlePan(motionevent);
            }
            scaleDetector.onTouchEvent(motionevent);
            return true;
        } else {
            return false;
        }
    }
}

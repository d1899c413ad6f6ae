/*
 * Shows a downloaded product page by page. onCreate reads the Region from the intent, wires the
 * header buttons and gestures, and calls loadProduct, which starts the download service, registers
 * a progress receiver and builds the pager once the database reports at least one unzipped page.
 * Page views, loader threads and gesture listeners read and write this activity's fields directly,
 * so zoom, scroll and rendering state live here. Helper methods add and trim pages in a static
 * ViewFlipper around the visible page, and bitmaps of hidden pages are recycled to save memory.
 */
package com.valrabex.android.gdnpdf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.data.Region;
import com.valrabex.android.data.SavedItemStore;
import com.valrabex.android.log.AppLogger;

import gdn.agripolicy.android.R;

import java.io.File;
import java.util.ArrayList;

public class ProductViewerActivity extends Activity {

	/**
	 * Static, so shared by every instance; the add helpers grow it only when it holds exactly two
	 * children.
	 */
	static ViewFlipper viewFlipper;
	ImageView bookmarkYellowIcon, bookmarkBlackIcon;
	ImageView shareButton;		
	int coveredHeight;	
	RelativeLayout menuBar;
	RelativeLayout openLayout;
	LinearLayout lineLayout, headerLogoLayout;
	ArrayList paperList;
	ArrayList bitmapList;
	String paperName;
	String paperToClick;
	/**
	 * Set in onCreate to the newest instance; showPagePicker reads downloadPageCount through it.
	 */
	static ProductViewerActivity activeInstance;
	TextView openPaperText;
	Bundle intentExtras;
	TextView titleText;
	ImageView homeButton;
	/**
	 * Set by loadProduct to the edition's pages folder and handed to the thumbnail adapter.
	 */
	public static File pagesDir;

	/**
	 * One-based page number; pager and gallery positions are this value minus one.
	 */
	int currentPageNo = 1;
	int pageCount = 1;
	/**
	 * Track the page range held by the flipper; each add or remove helper shifts one of them by
	 * one.
	 */
	private int firstPageIndex = 1, lastPageIndex = 2;
	int pageWidth;
	/**
	 * sizeDir is passed to the page provider after each layout switch in PageLoadTask.
	 */
	int sizeDir = 1, altSizeMode = 2;
	
	float zoomScale = 1;
	/**
	 * isRendering is true while a loader thread is decoding or setting up bitmaps.
	 */
	boolean pagesLoaded = false, isRendering = false;	
	private int animationDuration = 300;	
	Context appContext;
	ViewPager pager;
	GestureDetector gestureDetector;
	View.OnTouchListener touchListener;
	float pageScale;
	float zoomFactor;		
	/**
	 * Halved by PageLoadTask after each layout switch.
	 */
	float zoomBase;
	float initialZoom = 1.5f;		
	float zoomTarget;
	float viewOffset;
	float swipeOffset;
	float flingVelocity;
	
	private final float zoomMin = 2.5f, zoomMax = 5f; 
	
	private ProgressDialog loadingDialog;	
	/**
	 * savedPageNo records the page shown when a bitmap load starts, and a full reload resets it to
	 * 0.
	 */
	int savedPageNo = 0, startPageNo=1, endPageNo=1;
	Context activityContext;
	PageAdapter pageAdapter;		
	private Gallery pageGallery;
	private Dialog pageDialog;
	PageGridAdapter thumbAdapter;	
	private String pagesPath;
	private IntentFilter downloadFilter;			
	/**
	 * Registered once in loadProduct and unregistered in onDestroy.
	 */
	private ProgressReceiver downloadReceiver;
	

	Region researchObject;

	public boolean
			isLoading = false,
			loadFailed = false;
	public float
			pageRatio,	
			swipeThreshold=0.3f,
			flingThreshold=0.6f,			
			zoomRatio,
			zoomDelta;
	public int
			gridColumns,
			gridRows,
			thumbSize;	
	
	public  Paint paint;
	public float dragOffset,dragStart,dragEnd;	
	public boolean isScrolling=false, isPanning=false, menuVisible;
	public Toast toast;
	public int editionId;
	public String productTitle;

	// Number of pages currently instantiated by the pager
	public int activePageCount = 0;	

	// zoom, pan and download state shared by the page views and gesture listeners
	ArrayList selectedPapers;
	int sampleSize = 2, touchMode, pagesDownloadState, lastPageCount;
	int canvasWidth, canvasHeight, canvasDensity;
	float doubleTapScale, doubleTapX, maxScale, pageFocusX, pageFocusY, pageTx, pageTy, pageTyOffset;
	float pagePivotX, pagePivotY, focusOffsetX, focusOffsetY;
	boolean lazyLoading, keepPages, scaleEnded, flipLocked;
	
				
	final void setZoomBase(float base) {
		zoomBase = base;
	}

	final void setPageScale(float scale) {
		pageScale = scale;
	}


	
//---------------------Creating Pager for Swiping the Pages------------------
	
	final void createPager() {
		try{
			AppLogger.infoWithTag("MyReader","ProductViewerActivity : createPager :: start");
		// Shows a new dialog and overwrites the field, so an earlier dialog must be dismissed
		// before calling this again, as onConfigurationChanged does.
		loadingDialog = ProgressDialog.show(this, "", "Loading Page " +currentPageNo, true);
		pager = (ViewPager) findViewById(R.id.ViewFlipper01);
		// A fresh adapter sized to pageCount, so the pager re-creates its page views.
		pageAdapter = new PageAdapter(this, pageCount);
		pager.setAdapter(pageAdapter);
		// Converts the one-based page number to the pager's zero-based index, so page 5 becomes
		// item 4.
		pager.setCurrentItem(currentPageNo - 1);
		AppLogger.infoWithTag("MyReader","ProductViewerActivity : createPager :: end");
		}catch(Exception e)
		{
			// Failures are only logged, so the loading dialog can stay open.
			Log.e("MyReader", "<<<<<<< createPager Exception>>>> " + e.toString());
		}
	}

	final float getZoomBase() {
		return zoomBase;
	}

	final float getPageScale() {
		return pageScale;
	}



	/**
	 * Calls setupCanvas on every flipper child and then requests garbage collection. With no
	 * flipper only the collection request runs, and an exception stops the loop at that child and
	 * is logged.
	 */
	final void loadAllBitmaps() {
		try {
			
			if(viewFlipper != null)
			{
				for(int i=0;i<viewFlipper.getChildCount(); i++)
					((ProductPageView)viewFlipper.getChildAt(i)).setupCanvas();
															
			}
		}catch(Exception e){Log.e("ProductViewerActivity::loadAllBitmaps", " ====== MyReader Caught Exception ====== ", e);}
		System.gc();
	}

	
	
	/**
	 * Recycles the bitmaps of all flipper children except the displayed one. For example, with
	 * three children showing index 1, children 0 and 2 are recycled. BitmapLoaderThread calls this
	 * before decoding so that memory is free.
	 */
	final void cleanHiddenBitmaps() {		
		try {
			if(viewFlipper != null)
			{
				int activeIndex = viewFlipper.getDisplayedChild();
				for(int i=0;i<viewFlipper.getChildCount(); i++)
				{
					if(i != activeIndex)
						((ProductPageView)viewFlipper.getChildAt(i)).recycleBitmap();					
				}
															
			}
		}catch(Exception e){Log.e("ProductViewerActivity::cleanhiddenBitmaps", " ====== MyReader Caught Exception ====== ", e);}		
		System.gc();
		return;		
	}
	
	/**
	 * Starts the incoming page one parent width to the right and ends it in place over 300 ms,
	 * speeding up as it goes. Only the two slide-in animations attach a PageAnimationEndListener.
	 */
	final Animation createSlideInFromRightAnimation() {		
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				+1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		animation.setDuration(animationDuration);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(new PageAnimationEndListener(this));

		return animation;
	}

	/**
	 * Moves the outgoing page from its place to one parent width left, pairing with the slide-in
	 * from the right.
	 */
	final Animation createSlideOutToLeftAnimation() {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(animationDuration);
		animation.setInterpolator(new AccelerateInterpolator());

		return animation;
	}

	/**
	 * Mirror of the right-hand slide-in: the page starts one parent width to the left.
	 */
	final Animation createSlideInFromLeftAnimation() {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		anim.setDuration(animationDuration);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setAnimationListener(new PageAnimationEndListener(this));

		return anim;
	}

	/**
	 * Moves the outgoing page one parent width right, pairing with the slide-in from the left.
	 */
	final Animation createSlideOutToRightAnimation() {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		anim.setDuration(animationDuration);
		anim.setInterpolator(new AccelerateInterpolator());
		
		return anim;
	}		
	
	/**
	 * Appends the page after the current one only when the current page is not the last one and
	 * the flipper holds two pages with the second shown. For example, on page 4 of 10 it adds page
	 * 5 as child 2.
	 */
	final void addNextPage(){
		if(currentPageNo != pageCount)
		{
			if((viewFlipper.getChildCount() == 2) && (viewFlipper.getDisplayedChild() == 1))
			{
				ProductPageView nextPage = new ProductPageView(this, this, pageWidth, currentPageNo+1, viewFlipper.getChildCount());
				viewFlipper.addView(nextPage, viewFlipper.getChildCount());
				lastPageIndex++;
			}
		}			
	}

	/**
	 * Drops the leftmost page once the third child is shown, recycling its bitmap before the view
	 * is removed.
	 */
	final void removeFirstPage(){
		if((viewFlipper.getDisplayedChild() == 2))
		{
			((ProductPageView)viewFlipper.getChildAt(0)).recycleBitmap();
			viewFlipper.removeViewAt(0);
				firstPageIndex++;
			
		}
		
	}				

	/**
	 * Inserts the previous page at index 0 only when the current page is not page 1 and the first
	 * of two children is shown.
	 */
	final void addPreviousPage(){
		if(currentPageNo != 1)
		{
			if((viewFlipper.getChildCount() == 2) && (viewFlipper.getDisplayedChild() == 0))
			{
				ProductPageView prevPage = new ProductPageView(this, this, pageWidth, currentPageNo-1, 0);
				viewFlipper.addView(prevPage, 0);
				// The insertion shifts the visible page from index 0 to 1, so the display index
				// follows it and the screen does not change.
				viewFlipper.setDisplayedChild(1);
				firstPageIndex--;
			}
		}
					
	}
	
	
	
	/**
	 * Drops the third child when the first is shown, recycling its bitmap before the view is
	 * removed.
	 */
	final void removeLastPage(){
		
		if((viewFlipper.getChildCount() == 3) && (viewFlipper.getDisplayedChild() == 0))
		{
			((ProductPageView)viewFlipper.getChildAt(2)).recycleBitmap();
			viewFlipper.removeViewAt(2);
			lastPageIndex--;
			
		}
		
	}		

	/**
	 * Opens a dialog holding a horizontal gallery of page thumbnails with the current page
	 * selected; a tap goes through PageItemClickListener.
	 */
	final void showPagePicker() {
		AppLogger.infoWithTag("MyReader","ProductViewerActivity : showPagePicker thumbUrl:: start");
		pageDialog = new Dialog(activityContext);
		pageGallery = new Gallery(activityContext);
		
		// get the current display info
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		
		// Converts 10 dip to pixels for this screen, e.g. 20 px at a density of 2.0.
		pageGallery.setSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics));
				
		pageDialog.setContentView(pageGallery);
		pageDialog.setTitle("      Select the page to read    ");	
			
			if (pageGallery != null) {
				
				// Sized by downloadPageCount, so only pages counted as unzipped get a thumbnail.
				thumbAdapter = new PageGridAdapter(pagesDir, activeInstance.downloadPageCount, activityContext);
				pageGallery.setAdapter(thumbAdapter);
				pageDialog.setCancelable(true);
				pageGallery.setCallbackDuringFling(false);
				pageGallery.setOnItemClickListener(new PageItemClickListener(this));
				// Selection is zero-based, so page 1 selects item 0.
				pageGallery.setSelection(currentPageNo-1);
				// The dialog spans the full screen width and its height fits the gallery.
				pageDialog.getWindow().setLayout(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
				pageDialog.show();				
			}
	}

	

	/**
	 * Nulls the field after dismissing so a second call does nothing; any exception from dismiss
	 * is ignored.
	 */
	final void dismissPagePicker() {
		try{
			if(pageDialog!= null)
			{
				pageDialog.dismiss();
				pageDialog=null;
			}
		}
		catch(Exception e){ }
	}
	
	/**
	 * Same pattern for the loading dialog, except that failures are logged.
	 */
	final void clearLoadingDialog() {
		try {
			if(loadingDialog!= null)
			{
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}catch(Exception e){Log.e("ProductViewerActivity::clearLoadingDialog", " ====== MyReader Caught Exception ====== ", e);}		
	}
	
	/**
	 * Starts the download service on its own thread and reads how many pages are already
	 * downloaded. The pager is built only when at least one page exists; otherwise the progress
	 * bar stays visible and the first page to arrive builds it.
	 */
	protected void loadProduct() {
		// updateBookmarkIcons uses bookmarkManager, which onCreate creates before calling this
		// method.
		updateBookmarkIcons();
		titleText.setText(productTitle);
		openPaperText.setText(paperToClick);

		// The service is started from a separate thread rather than the UI thread.
		Thread thread = new Thread(new DownloadServiceStarter(this));
		thread.start();
		
		// Prepared here but not shown by this method.
		toast = Toast.makeText(getApplicationContext(), "Oops! No Content Found..", Toast.LENGTH_SHORT);

		// Pages are stored under <storage dir><editionId>/pages/
		pagesPath = StorageConfig.storageDir+editionId+"/";
		// Only broadcasts carrying the download service's pages action reach the receiver.
		downloadFilter = new IntentFilter(ProductDownloadService.pagesViewerAction);
		// One receiver for the activity's life: registered here once, unregistered in onDestroy.
		if (downloadReceiver == null) {
			downloadReceiver = new ProgressReceiver(this);
			registerReceiver(downloadReceiver, downloadFilter);
		}
		// If the lookup throws, downloadPageCount keeps its previous value, 0 on a first load, so
		// no pager is built.
		try{
		File pgsDir = new File(pagesPath+"/pages/");
		pagesDir = pgsDir;
		// Get the downloaded page count from the database
		int editionKey = GdnApplication.database.getProductId(editionId);
		downloadPageCount =  GdnApplication.database.countUnzippedPages(editionKey);
		AppLogger.infoWithTag("MyReader", "?????????? downloadPageCount = "+downloadPageCount);
		
		}
		catch(Exception e){}
		AppLogger.infoWithTag("MyReader", "?????????? editionID = "+editionId);
		if(downloadPageCount > 0)
		{
			// The pager covers only pages already unzipped, so 7 of 20 downloaded gives a
			// seven-page pager.
			pageCount = downloadPageCount;
			progressBar = (ProgressBar) findViewById(R.id.progress_bar);
			progressBar.setVisibility(View.GONE);
			createPager();
		}
		else
			pageAdapter = null;
		
	}
	
	/**
	 * Shows one of the two bookmark icons: yellow when the store already holds this Region, black
	 * otherwise. onCreate wires black to adding and yellow to removing, so each visible icon
	 * offers the opposite of the current state.
	 */
	protected void updateBookmarkIcons() {

		
		if(bookmarkManager.containsRegion(researchObject)){
			bookmarkBlackIcon.setVisibility(View.GONE);
			bookmarkYellowIcon.setVisibility(View.VISIBLE);
				}
		else{
			bookmarkBlackIcon.setVisibility(View.VISIBLE);
			bookmarkYellowIcon.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Created in onCreate before loadProduct, which needs it.
	 */
	SavedItemStore bookmarkManager;
	ProgressBar progressBar;
	/**
	 * Count of unzipped pages read from the database; it sizes both the pager and the thumbnail
	 * picker.
	 */
	public int downloadPageCount = 0;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Rebuilds the pager for the new configuration at the current page. The old loading dialog is
	 * dismissed first because createPager replaces the field with a new dialog.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("MyReader", "ProductViewerActivity : onConfigurationChanged :: currentPageNo1=="+currentPageNo);		
		clearLoadingDialog();
		createPager();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLogger.infoWithTag("MyReader","ProductViewerActivity : onCreate :: start");

		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();
		activityContext = this;
		activeInstance = this;
		
        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        
        setContentView(R.layout.product_viewer);

        bookmarkManager = new SavedItemStore(this);
		titleText = (TextView) findViewById(R.id.title);
		openLayout = (RelativeLayout)findViewById(R.id.openlayout);
		openPaperText = (TextView) findViewById(R.id.open_paper);
		menuBar=(RelativeLayout)findViewById(R.id.menubar);
		lineLayout=(LinearLayout)findViewById(R.id.line);
		headerLogoLayout=(LinearLayout)findViewById(R.id.headerLogo1);		
		openPaperText = (TextView) findViewById(R.id.open_paper);
		homeButton = (ImageView) findViewById(R.id.home);

		bookmarkBlackIcon = (ImageView) findViewById(R.id.bookmarkblack);
		bookmarkYellowIcon = (ImageView) findViewById(R.id.bookmarkyellow);
		shareButton = (ImageView) findViewById(R.id.share);
		ImageView previous = (ImageView)findViewById(R.id.home);

		intentExtras = getIntent().getExtras();
		// The intent must carry a ResearchObj extra; without it researchObject is null and the
		// lines below throw.
		researchObject = (Region) intentExtras.getSerializable("ResearchObj");
		paperToClick = intentExtras.getString("papertoclick");
		intentExtras.getString("objName");
		// editionId keys the storage path and the database lookups in loadProduct, and a
		// non-numeric volume throws NumberFormatException here.
		editionId = Integer.parseInt(researchObject.getVolume());
		productTitle = researchObject.getName();
		paperName = researchObject.getId();

		// Runs after every view and bookmarkManager are assigned, since it uses them.
		loadProduct();

		// Action for click on open paper
		openPaperText.setOnClickListener(new PaperListClickListener(this));
		previous.setOnClickListener(new HomeClickListener(this));
		bookmarkBlackIcon.setOnClickListener(new BookmarkAddListener(this));
		bookmarkYellowIcon.setOnClickListener(new BookmarkRemoveListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		// onTouchEvent forwards to this detector, so it must exist before touches arrive.
		gestureDetector = new GestureDetector(new PageFlingListener(this));
		gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
		touchListener = new PageTouchListener(this);
	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.infoWithTag("stopService","onDestroy :: start===");
		// Pairs with the single registerReceiver call in loadProduct.
		unregisterReceiver(downloadReceiver);
    }
	
	@Override 
	public void onPause() {
		super.onPause();
		AppLogger.infoWithTag("MyReader","ProductViewerActivity : onPause :: start");
	}

	/**
	 * Android calls this after onStart, when onCreate has already run loadProduct, so the restored
	 * page number applies to pagers built later, such as after a configuration change.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		AppLogger.infoWithTag("MyReader", "ProductViewerActivity : onRestoreInstanceState :: start"); 
		// Activity is restarting with previously saved state
		super.onRestoreInstanceState(savedInstanceState);
		
	    // Load state from savedInstanceState.
		currentPageNo = savedInstanceState.getInt("currentPageNo");
		AppLogger.infoWithTag("MyReader", "ProductViewerActivity : onRestoreInstanceState :: end");
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLogger.infoWithTag("MyReader", "ProductViewerActivity : onResume :: start");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		AppLogger.infoWithTag("MyReader", "ProductViewerActivity : onSaveInstanceState :: start");
		
		// Save current pageNo
		outState.putInt("currentPageNo", currentPageNo);
		// Dismisses the loading dialog while the activity's window still exists.
		clearLoadingDialog();		
		super.onSaveInstanceState(outState);
		
		AppLogger.infoWithTag("MyReader", "ProductViewerActivity : onSaveInstanceState :: end");
	}

	/**
	 * EasyTracker's activityStart here and activityStop in onStop bracket the period the activity
	 * is visible.
	 */
	@Override
	protected void onStart() {
		AppLogger.infoWithTag("MyReader","ProductViewerActivity : onStart :: start");
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	
	}

	@Override
	public void onStop() {
		super.onStop();
		AppLogger.infoWithTag("MyReader","ProductViewerActivity : onStop :: start");
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
		
	}	
	

	 /**
	  * Every touch on the activity goes to the gesture detector, whose result decides whether the
	  * event counts as consumed.
	  */
	 @Override
	    public boolean onTouchEvent(MotionEvent event) 
	    { 
	        return gestureDetector.onTouchEvent(event); // Pass all touch events to GestureDetector
	        
	    }
	 
	/**
	 * Sums the heights of the header logo, menu bar, open layout and divider line into
	 * coveredHeight, e.g. 60 + 48 + 40 + 2 gives 150 px. The logo and line use their layout-param
	 * heights while the other two use laid-out heights, which are known only after layout.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int headerLogo1_height=headerLogoLayout.getLayoutParams().height;
		int menubar_height=menuBar.getHeight();
		int line_height=lineLayout.getLayoutParams().height;
		int openlayout_height=openLayout.getHeight();
		AppLogger.infoWithTag("MyReader", "????????ProductViewerActivity : onWindowFocusChanged :: headerLogo1_height"+headerLogo1_height);
		AppLogger.infoWithTag("MyReader", "????????ProductViewerActivity : onWindowFocusChanged :: menubar_height"+menubar_height);
		AppLogger.infoWithTag("MyReader", "????????ProductViewerActivity : onWindowFocusChanged :: line_height"+line_height);
		AppLogger.infoWithTag("MyReader", "????????ProductViewerActivity : onWindowFocusChanged :: openlayout_height"+openlayout_height);
		// Logs the value from the previous focus change, since the new sum is computed on the next
		// line.
		AppLogger.infoWithTag("MyReader", "????????ProductViewerActivity : onWindowFocusChanged :: covered_height"+coveredHeight);
		 coveredHeight=headerLogo1_height+menubar_height+openlayout_height+line_height;
	}
}

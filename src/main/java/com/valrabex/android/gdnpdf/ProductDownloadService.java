/*
 * Downloads the pending pages of one edition as zip files, shows the progress in a notification
 * and broadcasts it. onStart reads the edition id, page count and title from the intent extras,
 * loads the edition's thumbnail, and fills two parallel lists of page keys and page numbers from
 * the database. It then starts a DownloadStarter thread that is given this service. downloadPages
 * walks those lists, stores each page under pages/<pageNumber>/ in the edition directory, and
 * records each success in the database. The running flag, set false by onDestroy, stops the loop
 * before the next page.
 */
package com.valrabex.android.gdnpdf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.log.AppLogger;

import gdn.agripolicy.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/* Downloads all pages of an edition, one zip per page, shows the
* progress in a notification and broadcasts it. Individual pages
* are downloaded by ZipFileDownloader.
*/

public class ProductDownloadService extends Service {
	// For service internal operations.
	private Context appContext;
	private String editionTitle;
	final private String notificationTag = "myreader";
	final private int notificationId = 10001;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews remoteViews;
	/**
	 * Percentage from 0 to 100 shared by the download loop, the notification and both broadcasts;
	 * being static, there is one value per process.
	 */
	static int progressStatus;
	public static String progressAction = "MediologyDownloadProgress";
	public static String pagesViewerAction = "MediologyDownloadPagesViewer";
	
	private IBinder binder;
	private int editionId;
	int totalPageCount;
	private File thumbFile;
	private Bitmap thumbBitmap;
	
	/**
	 * Edition folder built from StorageConfig.storageDir plus the edition id, so edition 42 maps
	 * to storageDir + "42".
	 */
	private static String downloadDirectory;
	private boolean pageDownloaded = true;
	private Thread downloadThread = null;
	private int productId;
	/**
	 * Parallel to pageNumbers: entry i of each list describes the same page; keys are Strings and
	 * numbers are Integers, as the casts in downloadPages expect.
	 */
	private ArrayList pageKeys = null;
	private ArrayList pageNumbers = null;
	/**
	 * Page currently being downloaded; both broadcasts send it as "pageNumber".
	 */
	private int pageNumber;
	// Controlling Service Lifecycle.
	private volatile boolean running = true;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		// The lists are created here, before onStart fills them, so loadPagesForDownload can clear
		// them safely.
		pageKeys = new ArrayList();
		pageNumbers = new ArrayList();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		AppLogger.infoWithTag("MyReader","ProductDownloadService : onCreate :: start");
		AppLogger.infoWithTag("MyReader","ProductDownloadService : onCreate :: end");
	}

	@Override
	public void onDestroy() {
		// Clearing this flag makes the loop condition in downloadPages fail before the next page
		// starts.
		this.running = false;
		
		if (downloadThread != null && downloadThread.isAlive()) {
			downloadThread.interrupt();
			downloadThread = null;
			AppLogger.verboseWithTag("MyReader","downloadThread.interrupt()");
		}
		
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startid) {
		AppLogger.infoWithTag("MyReader","ProductDownloadService : onStart :: start");
		try{
		// Any exception from here on, such as a missing thumb.jpg or absent extras, is swallowed,
		// and no download thread is started.
		Bundle bundle = intent.getExtras();
		editionId = bundle.getInt("editionId");
		totalPageCount = bundle.getInt("totalPageCount");
		editionTitle = bundle.getString("editionTitle");
		downloadDirectory = StorageConfig.storageDir + editionId;
		thumbFile = new File(downloadDirectory.toString(),"thumb.jpg");
		BitmapDrawable thumbBitmapDrawable = (BitmapDrawable) Drawable.createFromStream(new FileInputStream(thumbFile), "src");
		thumbBitmap = thumbBitmapDrawable.getBitmap();
		AppLogger.debug("ProductDownloadService : onStartCommand : editionId="+ editionId);
		loadPagesForDownload();
		AppLogger.debug("ProductDownloadService : onStartCommand : pageKeyArrayList==="+ pageKeys.size());
		AppLogger.debug("ProductDownloadService : onStartCommand : pageNoArrayList==="+ pageNumbers.size());
		Thread productDownloadThread = new Thread(new DownloadStarter(this));
		// Kept so onDestroy can interrupt the thread.
		downloadThread = productDownloadThread;
		productDownloadThread.start();
		}catch(Exception e){
			
		}
		AppLogger.infoWithTag("MyReader","DownloadService : onStart :: end");
	}

	/**
	 * Looks up the product_id of the edition row, then the pending pages of that product. If the
	 * edition row is missing, productId keeps its previous value. Exceptions are ignored, so the
	 * lists may be left partly filled.
	 */
	public void loadPagesForDownload() {
		AppLogger.debug("ProductDownloadService : getPagesForDownload : start=");
		pageKeys.clear();
		pageNumbers.clear();
		try {
			Cursor editionCursor = GdnApplication.database.selectProductDetails(editionId);
			if (editionCursor != null) {
				AppLogger.debug("ProductDownloadService : getPagesForDownload : inside cursor.getCount()=="+ editionCursor.getCount());
				if (editionCursor.moveToFirst()) {
					productId = editionCursor.getInt(editionCursor.getColumnIndex("product_id"));
					AppLogger.debug("ProductDownloadService : getPagesForDownload : inside productId=="+ productId);
					editionCursor.close();
				}
				editionCursor.close();
				Cursor pagesCursor = GdnApplication.database.selectPendingPages(productId);
				AppLogger.debug("ProductDownloadService : getPagesForDownload : getCount===" + pagesCursor.getCount());
				while (pagesCursor.moveToNext()) {
					int pageNumber = pagesCursor.getInt(pagesCursor.getColumnIndex("pageno"));
					String pageKey = pagesCursor.getString(pagesCursor.getColumnIndex("pagekey"));
					pageKeys.add(pageKey);
					pageNumbers.add(pageNumber);
					AppLogger.debug("ProductDownloadService : getPagesForDownload : pageno==="+ pageNumber);
					AppLogger.debug("ProductDownloadService : getPagesForDownload : pagekey==="+ pageKey);
				}
				pagesCursor.close();
			}
		} catch (Exception ex) {
		}
	}

	public void downloadPages() {
		AppLogger.infoWithTag("MyReader","ProductDownloadService : downloadPages :: start");
		// Set to 1 before the first notification so listeners see a started but non-zero state.
		progressStatus = 1;
		NoMediaFileCreator.createNoMediaFile();
		showDownloadNotification();
		// The poller gets this service and runs alongside the loop below.
		ProgressPoller progresspoller = new ProgressPoller(this);
		progresspoller.start();
		// Ends after the last page, when running is false, or at the break on a failed page.
		for (int index = 0; (index < pageKeys.size() && this.running); index++) {
			pageNumber = (Integer) pageNumbers.get(index);
			String pageKey = (String) pageKeys.get(index);
			pageDownloaded = false;
			AppLogger.verbose("ProductDownloadService : downloadPages :: page no. =="+ pageNumber);
			try {
				URL downloadPageUrl = buildPageUrl(pageKey);
				// File.mkdir creates only one level, so the pages folder must exist before the
				// per-page folder below can be made.
				File mainDirectory = new File(downloadDirectory + "/pages/");
				if (!mainDirectory.exists()) {
					mainDirectory.mkdir();
				}
				File destinationDirectory = new File(mainDirectory.toString()+ "/" + pageNumber + "/");
				if (!destinationDirectory.exists()) {
					destinationDirectory.mkdir();
				}
				AppLogger.debug("ProductDownloadService : downloadPages :: destinationDirectory===="+ destinationDirectory);
				ZipFileDownloader downloader = new ZipFileDownloader(downloadPageUrl, destinationDirectory ,pageKey,productId);
				downloader.startDownload();
				// The page counts as a success only if the downloader reports itself finished
				// after startDownload returns.
				pageDownloaded = downloader.isFinished();
				// if the page has successfully downloaded.
				if (pageDownloaded) {
					// Download Success. Writing entry to DB.
					AppLogger.debug("DatabaseHelper : updatePageMetaDownloadStatus :: inside downloadSuccess=");
					// Records the page as downloaded, keyed by pageKey and productId.
					int updateStatusId = GdnApplication.database.markPageDownloaded(pageKey,productId);
					AppLogger.debug("DatabaseHelper : updatePageMetaDownloadStatus :: updateStatusId="+ updateStatusId);
				}
				if (!pageDownloaded) {
					break; // stop at the first page that failed
				}
			}catch (ArrayIndexOutOfBoundsException ae) {
				AppLogger.verboseWithTag("MyReader",">>>>>>>>>>>>>>>>> Last Page Key Not Found <<<<<<<<<<<");
			}
			// to show the push over head bar details.
			progressStatus = (100 * pageNumber) / totalPageCount;
			String contentText = editionTitle + " Downloading...";
			updateProgressNotification(contentText, progressStatus);
			sendPagesBroadcast(totalPageCount);
			// Reached on the last index only if no earlier page failed, because break leaves the
			// loop before this check.
			if (index == pageKeys.size() - 1) {
				AppLogger.debug("downloadPages :: updateProductDownloadStatus inside = "+ editionId);
				GdnApplication.database.markProductReady(editionId);
			}
			AppLogger.debug("downloadPages :: progressStatus====" + progressStatus);
		}
	}

	/**
	 * Sends the same extras as sendPagesBroadcast, but under progressAction. Receivers must read
	 * the key "totalPagecount" with this exact spelling.
	 */
	void sendProgressBroadcast(int totalPageCount) {
		Intent progressIntent = new Intent(progressAction);
		progressIntent.putExtra("progressStatus", progressStatus);
		progressIntent.putExtra("totalPagecount", totalPageCount);
		progressIntent.putExtra("pageNumber", pageNumber);
		progressIntent.putExtra("editionId", editionId);
		AppLogger.debugWithTag("MyReader===", "progressStatus in thread===="+ progressStatus);
		sendBroadcast(progressIntent);

	}
	
	/**
	 * Sent after each page attempt under pagesViewerAction.
	 */
	private void sendPagesBroadcast(int totalPageCount) {
		Intent pageViewerIntent = new Intent(pagesViewerAction);
		pageViewerIntent.putExtra("progressStatus", progressStatus);
		pageViewerIntent.putExtra("totalPagecount", totalPageCount);
		pageViewerIntent.putExtra("pageNumber", pageNumber);
		pageViewerIntent.putExtra("editionId", editionId);
		AppLogger.debugWithTag("MyReader===", "progressStatus in thread===="+ progressStatus);
		sendBroadcast(pageViewerIntent);
	}

	private URL buildPageUrl(Comparable comparable) {
		URL downloadPageUrl = null;
		StringBuilder strUrl = new StringBuilder();
		StringBuilder strPagekey = new StringBuilder();
		strPagekey.append(comparable);
		strPagekey.append(".zip");
		strUrl.append("https://pages.example/");
		strUrl.append(editionId);
		strUrl.append("/");
		strUrl.append(strPagekey);
		try {
			AppLogger.verboseWithTag("MyReader", ">>>>>>>>>>>>>>>>>>>>>>>>>>>> URI Built:"+ strUrl.toString());
			downloadPageUrl = new URL(strUrl.toString());
		} catch (MalformedURLException e) {

			e.printStackTrace();
		}
		return downloadPageUrl;
	}

	/**
	 * display a notification in notification bar and on top overhead.
	 */
	public void showDownloadNotification() {
		// Tapping the notification sends an intent to this service through
		// PendingIntent.getService, and FLAG_AUTO_CANCEL removes the notification on tap.
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.launcher,
				"Downloading..", when);
		appContext = getApplicationContext();
		String notificationTitle = "";
		Intent notificationIntent = new Intent(appContext,
				ProductDownloadService.class);
		PendingIntent contentIntent = PendingIntent.getService(appContext, 0,
				notificationIntent, 0);
		notification.flags = notification.flags
				| Notification.FLAG_AUTO_CANCEL;
		notificationTitle = "Preparing Download  " + editionTitle + "...";
		String notificationText = notificationTitle;
		remoteViews = new RemoteViews(getPackageName(),
				R.layout.noti);
		remoteViews.setImageViewBitmap(R.id.status_icon, thumbBitmap);
		remoteViews.setTextViewText(R.id.status_text, notificationText);
		remoteViews.setProgressBar(R.id.status_progress, 100, 0, false);
		notification.contentView = remoteViews;
		notification.contentIntent = contentIntent;

		// The tag and id pair lets updateProgressNotification replace this same notification.
		notificationManager.notify(notificationTag, notificationId,
				notification);
	}

	/**
	 * Reuses the remoteViews and notification from showDownloadNotification, so it must run after
	 * that method.
	 */
	public void updateProgressNotification(String contentText,
			int progressStatus) {
		remoteViews.setTextViewText(R.id.status_text, contentText);
		remoteViews.setProgressBar(R.id.status_progress, 100,
				progressStatus, false);
		notificationManager.notify(notificationTag, notificationId,
				notification);
	}
	
}

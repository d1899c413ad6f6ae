/*
 * Fetches one URL over HTTP and writes the response body to a file, for three targets: a hashed
 * entry in the cache folder, a .txt file under an app folder on external storage, or a numbered
 * .pdf in a subfolder of that app folder. Each method builds its own NetworkManager subclass and
 * copies the body in 1 KB chunks. The downloaded field holds the outcome of the last call. On any
 * exception the partly written file is deleted and false is returned.
 */
package com.valrabex.android.download;

import android.content.Context;
import android.os.Environment;

import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;

public class Downloader {

	/**
	 * Means something different for each target: the cache key for downloadToCache, the .txt base
	 * name for downloadTextFile, or the subfolder name for downloadPdfFile.
	 */
	private String fileName;

	private String url;
	private boolean downloaded;
	private Context context;
	
	/**
	 * Base name of the .pdf written by downloadPdfFile; only the four-argument constructor sets
	 * it, otherwise it stays 0.
	 */
	int pdfCount;
	public Downloader(final String url,String fileName,int pdfCount, Context context) {
		AppLogger.info("Downloader.Downloader() :: start");
		this.url = url;
		this.fileName = fileName;
		this.downloaded = false;
		this.context = context;
		this.pdfCount=pdfCount;

		AppLogger.info("Donloader.Downloader() :: end");
	}
	public Downloader(final String url,String folderName, Context context) {
		AppLogger.info("Downloader.Downloader() :: start");
		this.url = url;
		this.fileName = folderName;
		this.downloaded = false;
		this.context = context;

		AppLogger.info("Donloader.Downloader() :: end");
	}
	/**
	 * Uses the URL itself as the name, so downloadToCache hashes it to the same file that
	 * CacheUtility.getCacheFile(context, url) looks up.
	 */
	public Downloader(final String url, Context context) {
		AppLogger.info("Downloader.Downloader() :: start");
		this.url = url;
		this.fileName = url;
		this.downloaded = false;
		this.context = context;

		AppLogger.info("Donloader.Downloader() :: end");
	}

	public boolean downloadToCache() {
		String filePath = "";
		try {
			final File cacheDir = CacheUtility.getCacheDir(this.context);
			final File file = CacheUtility.getHashedCacheFile(cacheDir, fileName);
			filePath = file.toString();
			// java.net.URI rejects spaces and '>', so they are percent-escaped first: "a b>c"
			// becomes "a%20b%3Ec". The cache key above still uses the unescaped name.
			String url = this.url.replace(">", "%3E").replace(" ", "%20");
			AppLogger.verboseWithTag("NewsDesk" ,"??????????????   url url url " + url );
			final URI uri = new URI(url);
			AppLogger.verboseWithTag("NewsDesk" ,"??????????????   NetworkManagerNetworkManager NetworkManager "  );
			NetworkManager networkManager = new UrlDownloadNetwork(this, this.context);
			AppLogger.verboseWithTag("NewsDesk" ,"??????????????   before HttpResponse HttpResponse "  );
			HttpResponse httpMsg = networkManager.fetch(uri);
			AppLogger.verboseWithTag("NewsDesk" ,"??????????????   after HttpResponse HttpResponse "  );

			long size = httpMsg.getEntity().getContentLength();
			InputStream inputStream = httpMsg.getEntity().getContent();

			FileOutputStream outputStream = new FileOutputStream(filePath);

			byte[] data = new byte[1024];
			int count = 0;
			long total = 0;
			long percent = 0;
			long pastPercent = 0;

			while ((count = inputStream.read(data)) != -1) {
				total += count;
				// Share of the declared length read so far. With a size of 2048, this is 50 after
				// the first full 1024-byte read and 100 after the second.
				percent = (total * 100) / size;

				if ((percent % 10 == 0) && (pastPercent != percent)) {
					pastPercent = percent;
				}
				outputStream.write(data, 0, count);
			}

			// flushing output
			inputStream.close();
			outputStream.close();

			// Reached only after the whole body has been copied and both streams are closed.
			downloaded = true;
		} catch (Exception e) {
			downloaded = false;
			// A cut-off body must not stay where getCacheFile would find it.
			new File(filePath).delete();
		}
		AppLogger.verboseWithTag("NewsDesk" ,"??????????????   before return"  +downloaded );
		return downloaded;
	}

	public boolean downloadTextFile() {
		String filePath = "";
		try {

			File folder = new File(Environment.getExternalStorageDirectory() + "/"+ StorageConfig.appName);
			if (!folder.exists()) {
				// mkdir creates just the last level, here the app folder under external storage.
				folder.mkdir();
			} 
			filePath = folder.toString() + "/" + fileName + ".txt";

			// Parsed as given, without the escaping that downloadToCache applies.
			final URI uri = new URI(this.url);
			NetworkManager networkManager = new TextDownloadNetwork(this, this.context);
			HttpResponse httpMsg = networkManager.fetch(uri);

			long size = httpMsg.getEntity().getContentLength();
			InputStream inputStream = httpMsg.getEntity().getContent();

			FileOutputStream outputStream = new FileOutputStream(filePath);

			byte[] data = new byte[1024];
			int count = 0;
			long total = 0;
			long percent = 0;
			long pastPercent = 0;
			while ((count = inputStream.read(data)) != -1) {
				total += count;
				percent = (total * 100) / size;
				if ((percent % 10 == 0) && (pastPercent != percent)) {
					pastPercent = percent;
				}
				outputStream.write(data, 0, count);
			}
			// flushing output
			inputStream.close();
			outputStream.close();

			downloaded = true;
		} catch (Exception e) {
			downloaded = false;
			// A cut-off body must not stay where the next lookup would take it as whole.
			new File(filePath).delete();
		}
		AppLogger.verboseWithTag("NewsDesk" ,"??????????????   before return"  +downloaded );
		return downloaded;
	}
	
	public boolean downloadPdfFile() {
		String filePath = "";
		try {

			File folder = new File(Environment.getExternalStorageDirectory() + "/"+ StorageConfig.appName+"/"+fileName);
			if (!folder.exists()) {
				// mkdir makes only this subfolder. If the app folder is absent, mkdir fails, the
				// FileOutputStream below throws, and the method returns false.
				folder.mkdir();
			} 
			// For example, fileName "issue" and pdfCount 3 give <appName>/issue/3.pdf on external
			// storage.
			filePath = folder.toString() + "/" + pdfCount + ".pdf";

			final URI uri = new URI(this.url);
			NetworkManager networkManager = new PdfDownloadNetwork(this, this.context);
			HttpResponse httpMsg = networkManager.fetch(uri);

			long size = httpMsg.getEntity().getContentLength();
			InputStream inputStream = httpMsg.getEntity().getContent();

			FileOutputStream outputStream = new FileOutputStream(filePath);

			byte[] data = new byte[1024];
			int count = 0;
			long total = 0;
			long percent = 0;
			long pastPercent = 0;
			while ((count = inputStream.read(data)) != -1) {
				total += count;
				percent = (total * 100) / size;
				if ((percent % 10 == 0) && (pastPercent != percent)) {
					pastPercent = percent;
				}
				outputStream.write(data, 0, count);
			}
			// flushing output
			inputStream.close();
			outputStream.close();

			downloaded = true;
		} catch (Exception e) {
			downloaded = false;
			// A cut-off body must not stay where the next lookup would take it as whole.
			new File(filePath).delete();
		}
		AppLogger.verboseWithTag("NewsDesk" ,"??????????????   before return"  +downloaded );
		return downloaded;
	}
	
	
}

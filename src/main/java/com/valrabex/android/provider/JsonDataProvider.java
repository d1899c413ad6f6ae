/*
 * Returns the text of a remote resource, reading a local copy when one exists and otherwise
 * downloading it with Downloader first. getData uses the hashed cache folder and expires all of it
 * hourly. getMemDownData and getPdfData use fixed paths on external storage that must match the
 * ones Downloader writes. Each constructor sets the fields that one of these methods needs.
 * Results pass through the shared data field, so a failed read or download returns whatever an
 * earlier call left there, which is "" at first.
 */
package com.valrabex.android.provider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.download.CacheUtility;
import com.valrabex.android.download.Downloader;
import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class JsonDataProvider {
	JsonDataProvider self=this;
	private String data = "";
	Context context;
	private String url;
	private String folderName;
	/**
	 * Used only by getPdfData, as the .pdf base name and as the broadcast extra.
	 */
	int pdfCount;

	public JsonDataProvider(Context context, String url) {
		this.context = context;
		this.url = url;
	}
	public JsonDataProvider(Context context, String url, String folder) {
		this.context = context;
		this.url = url;
		this.folderName=folder;
	}
	public JsonDataProvider(Context context, String url, String folder,int pdfCount) {
		this.context = context;
		this.url = url;
		this.folderName=folder;
		this.pdfCount=pdfCount;
	}
	/**
	 * Clears the whole cache once at least an hour has passed since the stored time, then stores
	 * the current time. With no stored time (-1), it stores the current time, and because -1 plus
	 * one hour is already in the past, the cache is cleared as well. For example, a stored
	 * 1,000,000 ms gives addHour 4,600,000, so a check at 4,600,001 clears the cache.
	 */
	private void refreshIfExpired() {
		SharedPreferences condfig = context.getSharedPreferences("settings",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=condfig.edit();
		Long lastUpdatedInmillis = condfig.getLong("SETFEEDUPDATETIME", -1);

		Long addHour = lastUpdatedInmillis + (60 * 60 * 1000);// add one hour
		Long currenttime = System.currentTimeMillis();
		AppLogger.infoWithTag("GDN" , "JsonDataProvider : checkCachedTime"
				+ " lastupdated  -" + lastUpdatedInmillis);
		AppLogger.infoWithTag("GDN" , "JsonDataProvider : checkCachedTime"
				+ " addhour      -" + addHour);
		AppLogger.infoWithTag("GDN" , "JsonDataProvider : checkCachedTime"
				+ " currenttime  -" + currenttime);

		if (lastUpdatedInmillis == -1) {
			editor.putLong("SETFEEDUPDATETIME",System.currentTimeMillis()).commit();
			editor.commit();
		}

		if (currenttime > addHour) {
			AppLogger.infoWithTag("GDN" , "JsonDataProvider : checkCachedTime"
					+ " deleting");
			editor.putLong("SETFEEDUPDATETIME",System.currentTimeMillis()).commit();
			editor.commit();
			CacheUtility.clearCache(context);
		}
	}
	public String getData() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			// Expiry is checked only while online, so cached data stays readable offline however
			// old it is.
			refreshIfExpired();
		} 
		File file = CacheUtility.getCacheFile(context, url);
		if (file != null) {
			data = readFile(file);
		} else {
			// This constructor keys the download by the URL, so the second lookup finds the file
			// that the download wrote.
			Downloader downloader = new Downloader(this.url, this.context);
			if (downloader.downloadToCache()){
				File file2 = CacheUtility.getCacheFile(context, url);
				if (file2 != null) {
					data = readFile(file2);
				}

			}else{
				AppLogger.infoWithTag("DailyPaper1","????????JsonDataProvider : else esle else else333333333");
			}
		}
		return data;

	}
	/**
	 * Rejoins lines with "\n", so "\r\n" endings become "\n" and a non-empty file always yields
	 * text ending in a newline. The result is also stored in data; on an error, the earlier value
	 * is returned.
	 */
	public String readFile(File file ) {
		try {
			FileReader reader = new FileReader(file);
			BufferedReader bReader = new BufferedReader(reader,2048);
			String line;
			StringBuilder stringBuilder = new StringBuilder();
			String ls = "\n";
			while ((line = bReader.readLine()) != null) {
				stringBuilder.append(line + ls);
			}
			bReader.close();
			data = stringBuilder.toString();
		} catch (Exception e) {
			AppLogger
			.errorWithTag(
					"DailyPaper",
					"JsonDataProvider : getDownloadedData :: Error in http connection exception=="
							+ e.toString());
		}
		return data;

	}	
	
	public String getMemDownData(){
		File folder = new File(Environment.getExternalStorageDirectory()+"/"+StorageConfig.appName) ;
		// This is the same path that downloadTextFile writes for this folder name, so the
		// existence check finds a prior download.
		String filePath = folder.toString() + "/"+folderName+".txt";
		File file=new File(filePath);
		if (file.exists()) {
			AppLogger.verboseWithTag("GDN " ,"????? JsonDataProvider getMemDownData :file.exists" );
			data = readFile(file);
		} else {
			AppLogger.verboseWithTag("GDN " ,"????? JsonDataProvider getMemDownData :file.notexists" );
			Downloader downloader = new Downloader(this.url,folderName, this.context);
			if (downloader.downloadTextFile()){
				data = readFile(new File(filePath));
			}else{
				AppLogger.infoWithTag("DailyPaper1","????????JsonDataProvider : else esle else else333333333");
			}
		}
		return data;

	}
	public String getPdfData(){
		File folder = new File(Environment.getExternalStorageDirectory()+"/"+StorageConfig.appName+"/"+folderName) ;
		String filePath = folder.toString() + "/"+pdfCount+".pdf";
		File file=new File(filePath);
		if (file.exists()) {
			// The broadcast carrying pdfCount is sent both when the file is already present and
			// after a successful download, but not when the download fails.
			Intent downloadService = new Intent("com.valrabex.android.json.JsonDataProvider");
			downloadService.putExtra("downloadCount", pdfCount);
			context.sendBroadcast(downloadService);
			AppLogger.verboseWithTag("GDN " ,"????? JsonDataProvider getMemDownData :file.exists" );
			data = readFile(file);
		} else {
			Downloader downloader = new Downloader(this.url,folderName, this.pdfCount,this.context);
			if (downloader.downloadPdfFile()){

				AppLogger.verboseWithTag("GDN " ,"????? JsonDataProvider getMemDownData :file.notexists" );
				AppLogger.verboseWithTag("GDN" ,"??????????JsonDataProvider  :  getperMemDownData : mcountPdf = " +pdfCount );
				Intent downloadService = new Intent("com.valrabex.android.json.JsonDataProvider");
				downloadService.putExtra("downloadCount", pdfCount);
				context.sendBroadcast(downloadService);
				data = readFile(new File(filePath));
			}else{
				AppLogger.infoWithTag("DailyPaper1","????????JsonDataProvider : else esle else else333333333");
			}
		}
		return data;

	}
}

/*
 * Downloads one zip file over HTTP into a directory and unzips it there. On a successful unzip it
 * records the page as unzipped in the database and renames the extracted .jpg files to read-only
 * .myrj files. startDownload does all the work synchronously on the caller's thread and sets the
 * flags that isFinished reports. A directory that already holds an entry named tmp counts as done,
 * and nothing is fetched.
 */
package com.valrabex.android.gdnpdf;

import android.util.Log;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.log.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ZipFileDownloader {

	private File downloadDir; 
	private boolean started;
	private boolean finished;
	private URL url;
	private String downloadId;
	private int statusId;
	
	
	/**
	 * Creates the target directory up front; downloadId and statusId are passed to the database
	 * when unzipping succeeds.
	 */
	public ZipFileDownloader(URL fileUrl, File dir, String downloadContainerId, int downloadContainerStatusId)
	{	
		AppLogger.verboseWithTag("NewsDaily", ">>>>>>>>>>>>>>> in ZipFileDownload <<<<<<<<<<<<<<<<<<");
		
		this.url = fileUrl;	
		this.downloadDir = dir;
		dir.mkdirs();
		
		started = false;
		finished = false;
		this.downloadId = downloadContainerId;
		this.statusId = downloadContainerStatusId;
	}
	
	
	// Renames every .jpg below dir to a read-only .myrj file
	private void renameJpgFiles(File dir) {		
				
		
		// listFiles returns null for a non-directory or on an I/O error, which ends this branch
		// quietly.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File kid : files) {		    
			
		    if (kid.isDirectory())
		    {
		    	Log.d("myfiletest", ""+kid.toString());
		    	renameJpgFiles(kid);
		    }
		    else
		    {
		    	// The match is case-sensitive, so files ending in .JPG keep their names.
		    	if (kid.getName().endsWith(".jpg")) {
		    		Log.d("myfiletest", "jpg.=="+kid.getName().endsWith(".jpg"));
		    		String pageFileName = kid.getName();		    		
		    		int endIndex = pageFileName.lastIndexOf('.');		    		
		    		// Skips a name that is only the extension, since .jpg has its dot at index 0,
		    		// while page1.jpg becomes page1.myrj in the same folder.
		    		if (endIndex > 0) {
		                File baseFile = new File(kid.getParent(), pageFileName.substring(0, endIndex));
		                Log.d("myfiletest", "renamed.=="+baseFile.toString());
		               File newFile = new File((baseFile.toString())+".myrj");
		                kid.renameTo(newFile);	
		               newFile.setReadOnly();
		                Log.d("myfiletest", "renamed.=="+newFile);
		             }
		    		else
		    		{
		    			Log.d("myfiletest", "jpg.=="+ File.pathSeparator);	
		    		}
		    	}
		    }
		    
		}						
	}
	
	


	
	public void startDownload()
	{

		
			
			// Runs outside the try, so if the directory cannot be listed the resulting exception
			// reaches the caller.
			String test[] = downloadDir.list();
			for(int i=0;i<test.length;i++)
			{
				if(test[i].equals("tmp"))
				{
					finished = true;
					started = true;
				}
			}
			
			
			// A second call on the same object skips the download because started is already true.
			if(!started)
			{				
		AppLogger.verboseWithTag("NewsDaily", ">>>>>>>>>>>>>>> Starting Download <<<<<<<<<<<<<<<<<<");		
		this.started = true;
		finished = false;		
		try
		{
			// 999,999,999 ms, roughly 11.6 days, is used for both connecting and reading; TCP
			// no-delay sends small packets without batching.
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Set the timeout in milliseconds until a connection is established.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 999999999);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			HttpConnectionParams.setSoTimeout(httpParameters, 999999999);
			HttpConnectionParams.setTcpNoDelay(httpParameters, true);

			
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpGet get = new HttpGet(new URI(url.toString()));		

			HttpResponse response = httpClient.execute(get);		
			long length = response.getEntity().getContentLength();
			InputStream inputStream = response.getEntity().getContent();

			FileOutputStream fos = new FileOutputStream(downloadDir+"/downloadedfile.zip");


			long total = 0;
			int i = 0;
			long lastLoggedPercentage = 0;
			byte[] buffer = new byte[1024];

			while ((i = inputStream.read(buffer)) != -1) {
				total += i;
				// Integer percentage, logged once per 10 percent step, so 10,240 of 51,200 bytes
				// gives 20. A content length of 0 makes this divide by zero, and the catch below
				// then leaves finished false.
				long newPercentage = (100 * total / length);
				if(newPercentage%10 == 0 && lastLoggedPercentage != newPercentage)
				{	
					AppLogger.verboseWithTag("Progress", ">>>>>>>>>>>>>> total = "+newPercentage);								
					lastLoggedPercentage = newPercentage;
				}
				fos.write(buffer, 0, i);
			}



			inputStream.close();
			fos.close();


			// Extracts into the same directory that holds the zip.
			Unzipper unzip = new Unzipper(downloadDir+"/downloadedfile.zip" , downloadDir+"/");
			if(unzip.unzip())
			{
				int updateStatusId = GdnApplication.database.markPageUnzipped(downloadId, statusId); 
				renameJpgFiles(downloadDir);
				AppLogger.debug("ZipFileDownload : startZipDownload :: updateStatusId="+updateStatusId);
			}
			// The zip is deleted and finished is set whether or not the unzip succeeded; only an
			// exception leaves finished false.
			File fileToDelete = new File(downloadDir+"/downloadedfile.zip");								
			fileToDelete.delete();
		
			
			finished = true;
		
}
		catch(Exception e)
		{

			e.printStackTrace();
			finished = false;
		}
	}
	}
	
	public boolean isFinished()
	{
		return finished;
	}
}

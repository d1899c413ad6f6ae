package com.valrabex.android.gdnpdf;

import android.content.Context;
import android.database.Cursor;

import com.valrabex.android.GdnApplication;
import com.valrabex.android.config.StorageConfig;
import com.valrabex.android.data.Region;
import com.valrabex.android.log.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class creates filepaths and performs other pre download setup
 * for a product download
 */
public class PreDownloadSetup  {

	/* Setup state */
	private File epaperDir = null;
	/**
	 * Set by createDirectories as <storageDir>/<editionId>. The thumbnail and data.json are
	 * written inside it.
	 */
	private File editionDir = null;
	private int editionId;
	private Region edition;
	private int totalPageCount;
	/**
	 * Page keys in page order: index i holds the key of page i + 1. Stays null unless
	 * parseJsonKeys ran in this instance.
	 */
	private ArrayList pageKeys;
	private boolean productExists = false;
	/**
	 * Only marks that setUp has finished, not that the downloads or the database work succeeded.
	 */
	public boolean ready = false;
	private Context context;
	private String thumbUrl;

	/**
	 * Static, so every instance shares them; each getJsonDownload call replaces them.
	 */
	private static HttpClient httpClient;
	private static ResponseHandler responseHandler;
	// last downloaded key json
	private static String jsonData;
	

	/**
	 * PreDownloadSetup Constructor
	 * 
	 * Initializes the setup and runs it
	 */
	public PreDownloadSetup(Context activityContext,Region edition) {
		context = activityContext;
		// The volume must be a decimal integer string, or parseInt throws NumberFormatException
		// before any setup runs.
		this.editionId = Integer.parseInt(edition.getVolume());
		AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : PreSetupProductDownload :: editionID" + editionId);
		this.thumbUrl = edition.getThumbnail();
		this.edition = edition;
		// Setup runs right here, so the constructor blocks on network and database work.
		setUp();

	}

	
	/**
	 * Launches the filepath creation, product key download and json parse tasks
	 */
	public void setUp(){
		// Order matters: both downloads write into editionDir, so the directories come first, and
		// the json parse fills totalPageCount and pageKeys, which insertProduct reads inside
		// checkProductExists.
		AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : setDirectory :: start");

		/* Create the neccessary filepaths required for the product */
		if(createDirectories()){

			/* Thumbnail */
			downloadThumbnail();

			

			/* Download product key json and parse it */
			downloadProductKeyJson();

			/*
			 * Check to see if the product information
			 * is already in the database; a failed key
			 * download leaves no data.json and stores nothing
			 */
			if (new File(editionDir, "data.json").exists()) {
				checkProductExists();
			}

		}
		ready = true;
	}

	/* Checks if the product exists in the DB table;
	 * if it exists, it reads the total page count,
	 * otherwise it inserts the product
	 */
	private void checkProductExists(){
		
		AppLogger.debug("PreSetupProductDownload : checkProductExists :: start = " );
		Cursor productInfo = GdnApplication.database.selectProductDetails(editionId);
		try {
			// If several rows match, total_pages comes from the last row read.
			if(productInfo.getCount() > 0){
				while(productInfo.moveToNext()) {
					totalPageCount = productInfo.getInt(productInfo.getColumnIndex("total_pages"));
				    AppLogger.debug("PreSetupProductDownload : checkProductExists :: product info totalPageCount==" + totalPageCount);
				}
				productExists = true;
			} else {
				// When data.json already existed, parsing was skipped, so totalPageCount is still
				// 0 and no page rows are inserted.
				long productId = insertProduct();
				productExists = false;
				AppLogger.debug("PreSetupProductDownload : checkProductExists :: product info product_id = " + productId);
			}
			productInfo.close();
		} catch (Exception e) {
			AppLogger.error("PreSetupProductDownload : checkProductExists :: Exce = " + e);
		}
	}

	/**
	 * Downloads Product Key Json, this information 
	 * is used to create the product in the database
	 */
	private void downloadProductKeyJson(){
		AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : downloadproductKeyJson :: start");
		
		/* Create File Object which points to the file
		  to which the data will be downloaded */
		File outputFile = new File(editionDir, "data.json");
		
	    AppLogger.debugWithTag("EPaperReader","PreDownloadSetupEPaper : downloadproductKeyJson :: outputFile===" + outputFile);
		
		/* Check to see if the file already exists */
		if (!outputFile.exists()) {
	            
	       AppLogger.debugWithTag("EPaperReader","PreDownloadSetupEPaper : downloadproductKeyJson :: create===" + outputFile);
	    	
	        /* Create the file, download into it and parse it */
	        try {
	        	/* The URL for the Product Key JSON  */
	        	String downloadUrl = "http://epaper.example/index.php/pagemeta/get/" + editionId;
	        	
				outputFile.createNewFile();
				// Fills the static jsonData that parseJsonKeys reads, so the two calls must stay
				// in this order.
				getJsonDownload(downloadUrl,outputFile);
				parseJsonKeys();
				
			} catch (Exception e1) {
			    AppLogger.error("PreSetupProductDownload : downloadproductKeyJson :: Exception = " + e1.toString());
			    outputFile.delete();
			}
			
				
	        AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : downloadproductKeyJson :: end");
		}
	}


	private boolean downloadThumbnail(){
		
		AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : writeToImage :: start");
	    try {
	    	/* Open Stream to download the thumb nail */
	        InputStream input = new URL(thumbUrl).openStream();
		    
	        /* Thumbnail filepath */
	        String saveFile = new File(editionDir,"thumb.jpg").toString();
	        
	        /* Open stream to write thumb nail to specified file */
	        OutputStream output = new FileOutputStream(saveFile);
	        
	        /*Download the thumb nail to the opened file */
	        try {	
	            // 1 KB copy buffer. read returns -1 at end of stream, which ends the loop; a read
	            // of 0 bytes writes nothing.
	            byte[] data = new byte[1024];
	            int bytesRead = 0;
	            while ((bytesRead = input.read(data, 0, data.length)) >= 0){
	                output.write(data, 0, bytesRead);
	            }
	        } finally {
	            // Closes both streams even when a read or write throws; the outer catch then logs the
	            // exception.
	            output.close();
	            input.close();
	        }      
	    }
	    catch (Exception e) {
	        AppLogger.error("PreSetupProductDownload : writeToImage :: Exception = " + e.toString());
	    }

	    AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : writeToImage :: end");
		/* Always reports success */
	    return true;
	
	}


	/**
	 * This method gets the JSON from the server
	 * 
	 * The downloaded JSON is is loaded into the
	 * jsonData string and written to the output file
	 * 
	 * @param urlString
	 * @param outputFile
	 * @throws IOException if the download or the file write fails
	 */
	public  void getJsonDownload(String urlString,File outputFile) throws IOException {
		
        AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : getJsonDownload :: start");
		synchronized (this) {
			 /* Section 1
			  * Download Key Json */
			 httpClient = new DefaultHttpClient();
			 HttpGet getRequest = new HttpGet(urlString);
			 responseHandler = new BasicResponseHandler();
			 // BasicResponseHandler returns the body only for a 2xx status and throws
			 // HttpResponseException otherwise, so the file is not written on an error status.
			 jsonData = (String) httpClient.execute(getRequest, responseHandler);
			 
			 /* Create FileOutputStream to output the Downloaded JSON to specified file */
			 FileOutputStream fos = new FileOutputStream(outputFile);
			
			 /* Write JSON Data to file */
			 fos.write(jsonData.getBytes());
			 fos.close();
		}
		AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : getJsonDownload :: end");
	}
	
	/**
	 * This method gets the PageKeys from the JSON
	 * 
	 * The downloaded JSON is stored in the jsonData string
	 */
	private void parseJsonKeys()throws JSONException{
	    AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : handleQueuedDownloadJson :: start");

		/* Get JSONObject from the JSON string */
		JSONObject json = new JSONObject(jsonData);
		
		/* Initiate the pageKeys array*/
		pageKeys = new ArrayList();

		// Pages are keyed "1", "2", ... and the first missing number stops the scan, so keys 1, 2
		// and 4 give 2 pages.
		int pageNumber = 1;
	    while(json.has(Integer.toString(pageNumber))){
		    JSONObject photoData = json.getJSONObject(Integer.toString(pageNumber));
			// A page without "key" makes getString throw JSONException, which leaves
			// totalPageCount unchanged.
			String pageKey = photoData.getString("key");
		    pageKeys.add(pageKey);
		    pageNumber++;
	    }
	    // pageNumber is one past the last page found: it is 3 after pages 1 and 2, giving 2. A
	    // json without "1" gives 0.
	    totalPageCount = pageNumber - 1;
	    AppLogger.debug("ProductDescriptionActivity : handleQueuedDownloadJson :: totalPageCount==" + totalPageCount);
	    
	    AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : handleQueuedDownloadJson :: end");
	}
	
	/**
	 * This method's sole responsibility id creating the filepaths
	 * needed for the product
	 */
	public boolean createDirectories(){
		AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : setCustomDir :: start");

		/* *
		 * 
		 * Section 1
		 * Epaper Directory Creation
		 * 
		 * */
	    String epaperDirName = StorageConfig.storageDir;
    	
        /* Create File object which points to the Epaper directory */
	    epaperDir = new File(epaperDirName);
	    
        /* Check to see if the epaper directory exists, if false, create it. */
        if(!epaperDir.exists()) {
			epaperDir.mkdirs();
		    AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : setCustomDir :: epaperDir==" + epaperDir);
        }

    	
		/* *
		 * 
		 * Section 2
		 * Edition Directory Creation */
	    String editionDirName = epaperDir.toString()+"/"+editionId;
    	
        /* Create File object which points to product directory */
	    editionDir = new File(editionDirName);
	    
        /* Check to see if the product directory exists, if false, create it */
        if(!editionDir.exists()) {
			editionDir.mkdirs();
        }
        	/* Page Data directory for downloaded pages to be stored */
	        String pagesDirName = editionDir.toString()+"/pages";
    	
	        /* Create File Object which points to the Pages Data directory */
	        File editionPagesDir = new File(pagesDirName);
        
		    /* Check to see if the product pages data directory exists, if false, create it */
	        if(!editionPagesDir.exists()) {
	        	editionPagesDir.mkdirs();
		    }
        /* This section ends the Edition Directory Creation */
		
        AppLogger.infoWithTag("EPaperReader","PreDownloadSetupEPaper : setCustomDir :: end");
        
	    // Always true, so the guard in setUp never skips the downloads.
	    return true;
	}
	
	/**
	 * This method saves the newly created product
	 * and its page keys to the database
	 */
	public long insertProduct(){
		
		// Stays 0 when the product insert throws; that exception is only logged.
		long productId = 0;
		/*
		 *  Insert the product information into
		 *  the database
		 */
		try {
			
			/* Returns the new product_id which is then
			 * passed with each page key */
			productId = GdnApplication.database.insertProduct(edition, totalPageCount);

			AppLogger.debug("PreSetupProductDownload : insertProductInfo ::  product_id = " + productId);

			AppLogger.debug("PreSetupProductDownload : insertProductInfo ::  totalPageCount = " + totalPageCount);
			
			/*
			 *  Insert the page meta data of each page
			 *  into the database
			 */
			for (int i = 0; i < totalPageCount; i++) {
				/* Save the page key with its page number */
				String pageKey = (String) pageKeys.get(i);
								
				// Page numbers are 1-based: index 0 is stored as page 1.
				long pageMetaid = GdnApplication.database.insertPageMeta(productId, pageKey, i + 1);

				AppLogger.debug("PreSetupProductDownload : insertProductInfo ::  pageKey = " + pageKey);
				AppLogger.debug("PreSetupProductDownload : insertProductInfo ::  pagemetaid = " + pageMetaid);
			}
	
		} catch (Exception e) {
		    AppLogger.error("PreSetupProductDownload : insertProductInfo :: Exception = " + e.toString());
		}
		
		return productId;

	}


	/**
	 * 0 until parseJsonKeys or checkProductExists sets it.
	 */
	public int getTotalPageCount() {
		return totalPageCount;
	}
	
	
}

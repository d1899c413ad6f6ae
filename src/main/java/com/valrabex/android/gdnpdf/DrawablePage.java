/*
 * Reads a page's pixel size from the name of one of its size directories. Construction scans
 * pageDir/pageNumber/ for subdirectories whose names contain 1600, 800 or 150, and keeps the large
 * or small one as currentDir according to the size mode. The width is the number before the first
 * 'x' and the height the number between that 'x' and the first '-', so 1600x2400-256x256/ gives
 * 1600 by 2400.
 */
package com.valrabex.android.gdnpdf;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.valrabex.android.log.AppLogger;

import java.io.File;

public class DrawablePage {


    private  final String storageRoot = Environment.getExternalStorageDirectory() + "/zipfiledemo/";

    public  File pageDir;
	private  int pageNumber;
	private  int pageWidth;
	private  int pageHeight;
	/**
	 * Set when a directory name contains 150; PageGridAdapter reads it to build thumbnail paths.
	 */
	public  String thumbDir;
	private  String smallDir;
	private  String currentDir;
	private  String largeDir;
	private  DrawablePage self;
	private  Context context;
	private  int sizeMode;

	public DrawablePage(File pageDir, int pageNumber, Context context,
			int sizeMode) {

		AppLogger
				.infoWithTag("PageReader", "DrawablePage : constractor :: start");
		this.pageDir = pageDir;
		AppLogger.verboseWithTag("Myreaderdrawablwe", "========> pageDir :: "+pageDir);
		this.pageNumber = pageNumber;
		this.context = context;
		this.sizeMode = sizeMode;
		self = this;
		setSizeDir(sizeMode);

		AppLogger.debug("DrawablePage : constractor :: pagesDir=="
				+ pageDir.toString());
		AppLogger
				.info("DrawablePage : constractor :: end");
	}

	// Finds the index of the first '-' in the current directory name
	private int findDashIndex() {
		int index = -1;
		try {
		    // currentDir is null when no matching size directory exists; the caught exception then
		    // leaves -1.
		    index = currentDir.indexOf('-');
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return index;
	}

	// Finds the index of the first 'x' in the current directory name
	private int findXIndex() {
		int index = -1;
		try {
		    // Unlike DrawableChunk this searches from the start, so it finds the 'x' of the page
		    // size.
		    index = currentDir.indexOf('x');
		    AppLogger.debugWithTag("Myreaderdrawablwe",
					"DrawablePage::getPageWidth :: ====== MyReader Caught Exception ====== "
							+ currentDir.toString());
		} catch (NullPointerException e) {
		    AppLogger.errorWithTag("Myreaderdrawablwe",
					"DrawablePage::getPageWidth :: ====== MyReader Caught Exception ====== "
							+ e.toString());
		}
		return index;
	}

	public void setSizeDir(int sizeMode) {
		// selects the large or the small directory by size mode

		AppLogger
				.infoWithTag("Myreaderdrawablwe", "DrawablePage : setPageData :: start");

		boolean flag = findDirectories();
		AppLogger.infoWithTag("Myreaderdrawablwe", "DrawablePage : setPageData :: flag=="
				+ flag);

		switch (sizeMode) {

		// Same mapping as DrawableChunk: 2 means the 1600 directory, anything else the 800 one.
		case 2:
			// large (1600) directory
			currentDir = largeDir;
			break;

		default:
            // small (800) directory
			currentDir = smallDir;
			break;

		}
		AppLogger.infoWithTag("Myreaderdrawablwe", "DrawablePage : setPageData :: end");

	}

	public boolean findDirectories() {
		boolean selectedReason = false;

		String dir;

        dir = pageDir +"/" + pageNumber + "/";
		File directory = new File(dir);

		if (!directory.exists()) {
               AppLogger.infoWithTag("Myreaderdrawablwe", "DrawablePage : findDirectories :: page dir missing");
			 
		} else {
			String files[] = directory.list();
			// A 1600 match is tested first, and a name holding none of the three numbers is
			// ignored.
			for (int i = 0; i < files.length; i++) {

				if (files[i].contains("1600")) {
					largeDir = files[i] + "/";
					AppLogger.verboseWithTag("Myreaderdrawablwe",
							"========> large :: " + largeDir);
				} else if (files[i].contains("800")) {
					smallDir = files[i] + "/";
					AppLogger.verboseWithTag("Myreaderdrawablwe",
							"========> small :: " + smallDir);
				} else if  (files[i].contains("150")) {
					thumbDir = files[i] + "/";
				}
			}
			// True means the page folder exists, even if it held no matching size directory.
			selectedReason = true;
		}
		return selectedReason;
	}

	public int computePageHeight() {

		int result = -1;

		int xIndex = findXIndex();
		int dashIndex = findDashIndex();

		// -1 is returned when either marker is missing, including when currentDir is null.
		if (xIndex != -1 && dashIndex != -1) {
			pageHeight = Integer.parseInt(currentDir.substring(xIndex + 1,
					dashIndex));
			AppLogger.verboseWithTag("calculation", "pageHeight = "
					+ pageHeight);
			result = pageHeight;
		}

		return result;
	}

	public int computePageWidth() {
		int result = -1;
		String width = "-1";
		try {

			int xIndex = findXIndex();
			if (xIndex != -1) {
				// Everything before the first 'x' is the width; a non-numeric prefix is caught
				// below and also gives -1.
				width = currentDir.substring(0, xIndex);
				pageWidth = Integer.parseInt(width);
				AppLogger.verboseWithTag("calculation",
						"pageWidth = " + pageWidth);
				result = pageWidth;
			}

		} catch (Exception e) {
						Log.e("DrawablePage::getPageWidth",
					" ====== MyReader Caught Exception ====== ", e);
		}
		return result;
	}

	public int getPageNumber() {
		return pageNumber;
	}
}

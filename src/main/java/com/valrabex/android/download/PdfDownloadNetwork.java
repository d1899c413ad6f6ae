/*
 * NetworkManager subclass built by Downloader.downloadPdfFile. Its one override, onDisconnected,
 * logs that no network is available, and it holds the Downloader it was created for.
 */
package com.valrabex.android.download;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkManager;

class PdfDownloadNetwork extends NetworkManager {

	final Downloader downloader;
	PdfDownloadNetwork(Downloader downloader, Context context) {
		super(context);
		this.downloader = downloader;
	}

	@Override
	public void onDisconnected() {
		AppLogger.verboseWithTag("NewsDesk" ,"??????????????   No Network Available No Network Available " );
		AppLogger.error("No Network Available");
	}
}

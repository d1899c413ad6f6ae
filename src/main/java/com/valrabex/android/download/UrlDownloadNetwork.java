/*
 * NetworkManager subclass built by Downloader.downloadToCache. Its only override, onDisconnected,
 * logs that no network is available, and it keeps the Downloader that created it.
 */
package com.valrabex.android.download;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkManager;

class UrlDownloadNetwork extends NetworkManager {

	final Downloader downloader;
	
	UrlDownloadNetwork(Downloader downloader, Context context) {
		super(context);
		this.downloader = downloader;
	}

	@Override
	public void onDisconnected() {
		AppLogger.verboseWithTag("NewsDesk" ,"??????????????   No Network Available No Network Available " );
		AppLogger.error("No Network Available");
	}
}

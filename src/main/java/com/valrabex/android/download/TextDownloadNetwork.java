/*
 * NetworkManager subclass built by Downloader.downloadTextFile. Its single override,
 * onDisconnected, logs that no network is available, and it keeps a reference to its Downloader.
 */
package com.valrabex.android.download;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.network.NetworkManager;

class TextDownloadNetwork extends NetworkManager {

	final Downloader downloader;
	TextDownloadNetwork(Downloader downloader, Context context) {
		super(context);
		this.downloader = downloader;
	}

	@Override
	public void onDisconnected() {
		AppLogger.verboseWithTag("NewsDesk" ,"??????????????   No Network Available No Network Available " );
		AppLogger.error("No Network Available");
	}
}

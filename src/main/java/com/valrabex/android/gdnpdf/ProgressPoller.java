/*
 * On its own thread, broadcasts the download progress for the service's totalPageCount once a
 * second. It stops only when the shared static progressStatus equals exactly 100.
 */
package com.valrabex.android.gdnpdf;

import com.valrabex.android.log.AppLogger;

/**
 * Sends a progress broadcast every second until the
 * download progress reaches 100
 */
class ProgressPoller extends Thread {
    final ProductDownloadService service;

    ProgressPoller(ProductDownloadService service) {
        this.service = service;
    }

    public void run() {
        while(ProductDownloadService.progressStatus != 100) {
            try {
                service.sendProgressBroadcast(service.totalPageCount);
				sleep(1000);
			} catch (InterruptedException e) {
                AppLogger.errorWithTag("myReader", "======= Myreader Download Progress Broadcast Thread Caught Exception ========");
				e.printStackTrace();
			}
        }
    }
}

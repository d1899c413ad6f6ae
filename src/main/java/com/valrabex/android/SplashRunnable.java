/*
 * When run, calls openHome on the splash activity that was fixed at construction.
 */
package com.valrabex.android;

class SplashRunnable implements Runnable {
	final SplashActivity activity;

	SplashRunnable(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void run() {
		activity.openHome();
	}

}

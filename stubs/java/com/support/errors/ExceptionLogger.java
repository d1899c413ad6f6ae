package com.support.errors;

import android.util.Log;

/**
 * Stand-in for the error reporting library: it writes the exception to the log and sends
 * nothing.
 */
public class ExceptionLogger {

	public static void logException(Throwable throwable) {
		Log.e("ExceptionLogger", "logged exception", throwable);
	}
}

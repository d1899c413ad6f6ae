package com.valrabex.android.log;

import android.util.Log;

/**
 * Utility class for easy enable/disable application logs.
 * 
 * All logs are disabled. Each logging method checks one of the flags below
 * before it writes anything; a disabled call returns -1.
 */

public class AppLogger {

	/* To enable disable any log, set corresponding value below. */
	final public static Boolean logVerboseEnabled = false;
	/**
	 * These are final constants set to false, so as the code stands every logging call below
	 * writes nothing and returns -1.
	 */
	final public static Boolean logWarnEnabled = false;
	final public static Boolean logInfoEnabled = false;
	final public static Boolean logErrorEnabled = false;
	final public static Boolean logDebugEnabled = false;

	/**
	 * Writes under the fixed tag "FarmDigest".
	 */
	public static int debug(String msg) {

		// Every method returns -1 when its flag is off, so a caller can tell a skipped write from
		// the byte count that Log returns.
		int logInt = -1;
		if (logDebugEnabled) {
			logInt = Log.d("FarmDigest", msg);
		}
		return logInt;

	}

	public static int debugWithTag(String TAG, String msg) {

		int logInt = -1;
		if (logDebugEnabled) {
			logInt = Log.d(TAG, msg);
		}
		return logInt;

	}

	public static int errorWithThrowable(String raisesTAG, String msg,
			Throwable t) {

		int logInt = -1;
		if (AppLogger.logErrorEnabled) {
			logInt = Log.e(raisesTAG, msg, t);
		}

		return logInt;

	}

	public static int info(String msg) {

		int logInt = -1;
		if (logInfoEnabled) {
			logInt = Log.i("FarmDigest", msg);
		}
		return logInt;

	}

	public static int infoWithTag(String TAG, String msg) {

		int logInt = -1;
		if (logInfoEnabled) {
			logInt = Log.i(TAG, msg);
		}
		return logInt;
	}

	public static int verbose(String msg) {

		int logInt = -1;
		if (logVerboseEnabled) {
			logInt = Log.v("FarmDigest", msg);
		}

		return logInt;

	}

	public static int verboseWithTag(String TAG, String msg) {

		int logInt = -1;
		if (logVerboseEnabled) {
			logInt = Log.v(TAG, msg);
		}

		return logInt;

	}

	public static int error(String msg) {

		int logInt = -1;
		if (logErrorEnabled) {
			logInt = Log.e("FarmDigest", msg);
		}

		return logInt;

	}

	public static int errorWithTag(String TAG, String msg) {

		int logInt = -1;
		if (logErrorEnabled) {
			logInt = Log.e(TAG, msg);
		}

		return logInt;

	}
}

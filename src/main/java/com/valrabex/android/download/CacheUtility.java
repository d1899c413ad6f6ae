/*
 * Maps string names, such as URLs, to files in one app-private cache folder by hashing each name,
 * and empties that folder. getCacheDir creates the folder on first use. getHashedCacheFile gives
 * the path for a name whether or not the file exists, while getExistingCacheFile and getCacheFile
 * return it only when the file is present and null otherwise.
 */
package com.valrabex.android.download;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.support.errors.ExceptionLogger;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheUtility {
	/**
	 * Public and mutable; getCacheDir assigns the folder only while this is true.
	 */
	public static boolean customCacheEnabled = true;

	public static File getCacheDir(Context context) {
		File f = null;
		if (customCacheEnabled) {
			f = new File(context.getFilesDir(), "coldplay");
			AppLogger.verboseWithTag("NewsDesk" ,"getCustomCacheDir cacheDir ifffffffffffff" );
		} 

		if (!f.exists()) {
			f.mkdirs();
		}

		return f;
	}

	public static File getCacheFile(Context context, String name) {
		return getExistingCacheFile(getCacheDir(context), name);
	}

	public static File getHashedCacheFile(File cacheDir, String name) {
		String key = getKey(name);
		File file = childFile(cacheDir, key);
		AppLogger.verboseWithTag("NewsDesk" ,"cacheutility  getCacheFile  file " + file);
		return file;
	}

	private static String hashToBase36(String fileName) {
		byte[] digest = md5(fileName.getBytes());
		// The MD5 bytes are read as a signed number, so a digest with its top bit set is negative;
		// abs() removes the sign, and radix 36 writes the value with the digits 0-9 and the
		// letters a-z.
		return new BigInteger(digest).abs().toString(Character.MAX_RADIX);
	}

	private static byte[] md5(byte[] bytes) {
		byte[] digest = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			digest = messageDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			ExceptionLogger.logException(e);
		}

		return digest;
	}

	public static File getExistingCacheFile(File cacheDir, String name) {
		File f = getHashedCacheFile(cacheDir, name);
		if (f == null || !f.exists()) {
			return null;
		}
		return f;
	}

	private static String getKey(String name) {
		return hashToBase36(name);
	}

	public static void clearCache(Context context) {
		 
		// Builds the path without calling getCacheDir, so nothing is created here; listFiles gives
		// null when the folder is absent, and only direct children are deleted.
		File cacheDir =new File(context.getFilesDir(), "coldplay");
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				AppLogger.verboseWithTag("NewsDesk" ,"cacheutility deleting file" + file );
				file.delete();
			}
		}
	}

	private static File childFile(File parent, String child) {
		return new File(parent, child);
	}
}

/*
 * Gets one JSON string in the constructor and parses it twice. The first pass reads the photo list
 * under photoset.photo, and the second builds the set URL from the photoset object. The two passes
 * are independent, so one can fail while the other succeeds.
 */
package com.valrabex.android.data;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.provider.JsonDataProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PhotoSetLoader class is responsible for loading photo set data.
 * 
 */
public class PhotoSetLoader {

	// Members
	private ArrayList<Photo> photos = new ArrayList<Photo>();

	String setUrl;

	public PhotoSetLoader(Context context, String requestUrl) {
		JsonDataProvider provider = new JsonDataProvider(context, requestUrl);

		String jData = provider.getData();

		parsePhotos(jData);
		parseSetUrl(jData);
	}

	/**
	 * Without a "photoset" object or its "photo" array, photos keeps its initial empty list.
	 */
	private void parsePhotos(String jsonData) {

		try {
			JSONObject jResponse = new JSONObject(jsonData);

			JSONObject jPhotoSet = jResponse.getJSONObject("photoset");

			JSONArray jPhotos = jPhotoSet.getJSONArray("photo");

			photos = Photo.parsePhotos(jPhotos);

		} catch (Exception e) {
			AppLogger.errorWithTag("IndianExpress", "StoryLoader : handleJSON :: Exception=="
					+ e.toString());
		}

	}

	/**
	 * setUrl stays null if the string is not a JSON object, has no "photoset", or buildSetUrl
	 * returns null.
	 */
	private void parseSetUrl(String jsonData) {

		try {
			JSONObject jResponse = new JSONObject(jsonData);

			JSONObject jPhotoSet = jResponse.getJSONObject("photoset");

			setUrl = Photo.buildSetUrl(jPhotoSet);

		} catch (Exception e) {
			AppLogger.errorWithTag("IndianExpress", "StoryLoader : handleJSON :: Exception=="
					+ e.toString());
		}

	}

	public String getSetUrl() {
		return setUrl;
	}

	public ArrayList<Photo> getPhotos() {
		return photos;
	}
}

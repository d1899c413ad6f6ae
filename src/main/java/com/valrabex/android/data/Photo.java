/*
 * Holds a photo's URL, taken from "url_m", and its title, both parsed from JSON. It also has a
 * helper that builds a set URL from a set object's "owner" and "id".
 */
package com.valrabex.android.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valrabex.android.log.AppLogger;

/**
 * Photo is POJO class. It abstracts photo items from json array.
 *
 */
public class Photo implements Serializable {

	private String url;

	private String title;

	// Static member
	private static ArrayList<Photo> photos;

	private Photo self = this;

	/*
	Set url is built as owner + "/sets/" + id + "/show/"
	 */
	public static String buildSetUrl(JSONObject json) {
		// Returns null after logging if either key is missing. For owner "abc" and id "42" the
		// result is "abc/sets/42/show/".
		String setUrl = null;

		try {

			StringBuilder sb = new StringBuilder();

			sb.append(json.getString("owner")).append("/sets/").append(json.getString("id"))
					.append("/show/");

			setUrl = sb.toString();

		} catch (Exception e) {
			AppLogger.errorWithTag("IndianExpress", "Category : parseCategoryJson :: Exception=="
					+ e.toString());
		}

		return setUrl;
	}

	/**
	 * Reads "url_m" and "title" from each entry. The first entry missing either key stops parsing,
	 * and the photos built before it are returned. A new list is stored in the static field on
	 * each call.
	 */
	public static ArrayList<Photo> parsePhotos(JSONArray jsonArray) {

		// Instantiate
		photos = new ArrayList<Photo>();

		try {

			for (int i = 0; i < jsonArray.length(); i++) {

				Photo photo = new Photo();

				JSONObject entity = jsonArray.getJSONObject(i);

				photo.setUrl(entity.getString("url_m"));
				photo.setTitle(entity.getString("title"));

				photos.add(photo);
			}

		} catch (Exception e) {
			AppLogger.errorWithTag("IndianExpress", "Category : parseCategoryJson :: Exception=="
					+ e.toString());
		}

		return photos;
	}

	// Getters & Setters
	public String getUrl() {
		return self.url;
	}

	public void setUrl(String url) {
		AppLogger.verboseWithTag("GDN", "?????? Vimeo : setThumbeImage mthumbimage = " + url);
		self.url = url;
	}

	public String getTitle() {
		return self.title;
	}

	public void setTitle(String title) {
		self.title = title;
	}
}

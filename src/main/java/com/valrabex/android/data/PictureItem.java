/*
 * Serializable picture-album model with a static parser. For each element the parser reads title,
 * description, thumbnail and flicker_album_id. The photo list and the second URL are not parsed
 * and are filled only through their setters.
 */
package com.valrabex.android.data;

import java.io.Serializable;
import java.util.ArrayList;

import com.valrabex.android.log.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureItem implements Serializable {

	private static ArrayList pictures;
	private String title;
	private String description;
	/**
	 * Left null by parsePictures; set only through setPhotos.
	 */
	private ArrayList photos;
	private String albumId;
	/**
	 * Written only by setUrl and read by getUrl. It is separate from the thumbnail held in url.
	 */
	private String url2;
	// holds the thumbnail URL
	private String url;
	private PictureItem self = this;
	

	
	/**
	 * A new static list is made on each call. A non-object element or a missing key, including
	 * flicker_album_id, ends the loop and returns only the items parsed before it.
	 */
	public static ArrayList parsePictures(JSONArray jArray) {
		pictures = new ArrayList();
		try {
			for (int i = 0; i < jArray.length(); i++) {
				PictureItem b = new PictureItem();
				JSONObject json = jArray.getJSONObject(i);
				b.setTitle(json.getString("title"));
				b.setDescription(json.getString("description"));
				b.setThumbnail(json.getString("thumbnail"));
				b.setAlbumId(json.getString("flicker_album_id"));
				pictures.add(b);
			}
		} catch (Exception e) {
			AppLogger.errorWithTag("NewsReader",
					"Category : parseCategoryJson :: Exception==" + e.toString());
		}
		return pictures;
	}
	
	private void setAlbumId(String mAlbumId) {
		self.albumId = mAlbumId;
	}

	public String getTitle() {
		return self.title;
	}

	public void setTitle(String mtitle) {
		AppLogger.verboseWithTag("AppLog", "?????? Blogs : setTitle mtitle = " + mtitle);
		self.title = mtitle;
	}

	public void setPhotos(ArrayList mPhotos) {
		self.photos = mPhotos;
	}
	public String getThumbnail() {
		return self.url;
	}

	public void setDescription(String mdescription) {
		self.description = mdescription;
	}

	public String getAlbumId() {
		return self.albumId;
	}

	/**
	 * Stores into url, the same field getThumbnail returns.
	 */
	public void setThumbnail(String mthumbnail) {
		self.url = mthumbnail;
	}

	public String getUrl() {
		return self.url2;
	}

	public void setUrl(String murl) {
		self.url2 = murl;
	}
	
	public ArrayList getPhotos() {
		return self.photos;
	}
	
}

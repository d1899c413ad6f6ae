/*
 * Serializable documentary model with a static parser. For each element the parser reads id, title
 * and description, plus the hqDefault string inside a nested thumbnail object.
 */
package com.valrabex.android.data;

import java.io.Serializable;
import java.util.ArrayList;

import com.valrabex.android.log.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentaryItem implements Serializable {

	private static ArrayList documentaries;
	private String title;
	private String description;
	private String id;
	private String thumbnail;
	/**
	 * Points at this same instance, and every accessor reads or writes fields through it.
	 */
	private DocumentaryItem self = this;
	

	
	/**
	 * A new static list is made on each call. A non-object element or a missing key ends the loop
	 * and returns only what was read before it. For three elements where the second lacks a
	 * thumbnail object, the result holds just the first.
	 */
	public static ArrayList parseDocumentaries(JSONArray jArray) {
		documentaries = new ArrayList();
		try {
			for (int i = 0; i < jArray.length(); i++) {
				DocumentaryItem b = new DocumentaryItem();
				JSONObject json = jArray.getJSONObject(i);
				b.setId(json.getString("id"));
				b.setTitle(json.getString("title"));
				b.setDescription(json.getString("description"));
				
				JSONObject jsonImg = json.getJSONObject("thumbnail");
				b.setThumbnail(jsonImg.getString("hqDefault"));
				documentaries.add(b);
			}
		} catch (Exception e) {
			AppLogger.errorWithTag("NewsReader",
					"Category : parseCategoryJson :: Exception==" + e.toString());
		}
		return documentaries;
	}
	
	private void setId(String id) {
		// Every id set is logged at verbose level.
		AppLogger.verboseWithTag("AppLog", "?????? Documentary : mid mid = " + id);
		self.id = id;
	}

	public String getTitle() {
		return self.title;
	}

	public void setTitle(String mtitle) {
		self.title = mtitle;
	}

	public void setDescription(String mdescription) {
		self.description = mdescription;
	}

	public String getId() {
		return self.id;
	}

	public void setThumbnail(String mthumbnail) {
		self.thumbnail = mthumbnail;
	}
	public String getThumbnail() {
		return self.thumbnail;
	}
	
}

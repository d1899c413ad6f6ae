/*
 * Serializable blog entry model with a static parser that turns a JSON array of blog objects into
 * a list of BlogItem instances. Each element must carry title, description, content:encoded,
 * thumbnail and link strings.
 */
package com.valrabex.android.data;

import java.io.Serializable;
import java.util.ArrayList;

import com.valrabex.android.log.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogItem implements Serializable {

	private static ArrayList blogs;
	private String title;
	private String description;
	private String content;
	private String thumbnail;
	private String link;
	/**
	 * This always refers to the instance itself. Every accessor goes through it, and it is
	 * serialized along with the other fields.
	 */
	private BlogItem self = this;

	
	/**
	 * A new static list is made on each call, so lists returned by earlier calls are left
	 * untouched. If an element is not an object or lacks a key, the exception ends the loop and
	 * only the items parsed before it are returned. For example, a bad third element out of five
	 * yields two items.
	 */
	public static ArrayList parseBlogs(JSONArray jArray) {
		blogs = new ArrayList();
		try {
			for (int i = 0; i < jArray.length(); i++) {
				BlogItem b = new BlogItem();
				JSONObject json = jArray.getJSONObject(i);
				b.setTitle(json.getString("title"));
				b.setDescription(json.getString("description"));
				b.setContent(json.getString("content:encoded"));
				b.setThumbnail(json.getString("thumbnail"));
				b.setLink(json.getString("link"));
				blogs.add(b);
			}
		} catch (Exception e) {
			AppLogger.errorWithTag("NewsReader",
					"Category : parseCategoryJson :: Exception==" + e.toString());
		}
		return blogs;
	}
	
	private void setThumbnail(String mthumbnail) {
		self.thumbnail = mthumbnail;
	}

	public String getTitle() {
		return self.title;
	}

	public void setTitle(String mtitle) {
		// Every title set is logged at verbose level.
		AppLogger.verboseWithTag("AppLog", "?????? Blogs : setTitle mtitle = " + mtitle);
		self.title = mtitle;
	}
	public String getDescription() {
		return self.description;
	}

	public void setDescription(String mdescription) {
		self.description = mdescription;
	}
	public String getContent() {
		return self.content;
	}

	public void setContent(String mcontent) {
		self.content = mcontent;
	}
	
	public String getThumbnail() {
		return self.thumbnail;
	}
	private void setLink(String mlink) {
		self.link = mlink;
	}
	public String getLink() {
		return self.link;
	}
	
}

/*
 * Turns a JSON array of article entries into Serializable Article objects holding title,
 * description, content, thumbnail and link. The thumbnail and link setters are private, so only
 * parseArticles fills those two fields.
 */
package com.valrabex.android.data;

import com.valrabex.android.log.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Article is POJO class. It abstracts article items from json array.
 */
public class Article implements Serializable {

	private String title;

	private String description;

	private String content;

	private String thumbnail;

	private String link;

	// Static member
	private static ArrayList<Article> articles;

	private Article self = this;

	/**
	 * A new list is created on each call and kept in the static field. Each entry needs string
	 * values for "title", "description", "content:encoded", "thumbnail" and "link". The first
	 * entry that lacks one stops the loop, the error is logged, and the articles built before it
	 * are returned, so an empty or fully broken array gives an empty list.
	 */
	public static ArrayList<Article> parseArticles(JSONArray jsonArray) {

		// Instantiate
		articles = new ArrayList<Article>();

		try {
			for (int i = 0; i < jsonArray.length(); i++) {

				Article article = new Article();

				JSONObject entity = jsonArray.getJSONObject(i);

				article.setTitle(entity.getString("title"));
				article.setDescription(entity.getString("description"));
				article.setContent(entity.getString("content:encoded"));
				article.setThumbnail(entity.getString("thumbnail"));
				article.setLink(entity.getString("link"));

				articles.add(article);
			}

		} catch (Exception e) {
			AppLogger.errorWithTag("IndianExpress", "Category : parseCategoryJson :: Exception=="
					+ e.toString());
		}

		return articles;
	}

	// Getters & Setters
	private void setThumbnail(String thumbnail) {
		self.thumbnail = thumbnail;
	}

	private void setLink(String link) {
		self.link = link;
	}

	public String getTitle() {
		return self.title;
	}

	public void setTitle(String title) {
		AppLogger.verboseWithTag("GDN", "?????? Blogs : setTitle mtitle = " + title);
		self.title = title;
	}

	public String getDescription() {
		return self.description;
	}

	public void setDescription(String description) {
		self.description = description;
	}

	public String getContent() {
		return self.content;
	}

	public void setContent(String content) {
		self.content = content;
	}

	public String getThumbnail() {
		return self.thumbnail;
	}

	public String getLink() {
		return self.link;
	}

}

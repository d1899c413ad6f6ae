/*
 * Gets a JSON string from JsonDataProvider.getData when constructed, parses the articles from its
 * "items" array, and keeps them for getArticles.
 */
package com.valrabex.android.data;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.provider.JsonDataProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ArticleLoader class is responsible for loading article data.
 * 
 */
public class ArticleLoader {

	// Member
	private ArrayList<Article> articles = new ArrayList<Article>();

	public ArticleLoader(Context context, String requestUrl) {
		JsonDataProvider downloader = new JsonDataProvider(context, requestUrl);

		handleJson(downloader.getData());
	}

	/**
	 * If the string is not a JSON object or has no "items" array, the error is logged and the list
	 * stays empty as initialised. Partial results come back from Article.parseArticles.
	 */
	private void handleJson(String jsonData) {

		try {
			JSONObject jResponse = new JSONObject(jsonData);
			JSONArray jArticles = jResponse.getJSONArray("items");

			articles = Article.parseArticles(jArticles);

		} catch (Exception e) {
			AppLogger.errorWithTag("IndianExpress", "StoryLoader : handleJSON :: Exception=="
					+ e.toString());
		}

	}

	public ArrayList<Article> getArticles() {
		return articles;
	}
}

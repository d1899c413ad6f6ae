/*
 * Reads a JSON document for the given URL through JsonDataProvider inside the constructor, then
 * parses its items array into BlogItem objects that getBlogs exposes.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valrabex.android.provider.JsonDataProvider;
import com.valrabex.android.log.AppLogger;

public class BlogsLoader {

	private ArrayList blogs;

	public BlogsLoader(Context context, String mURL) {
		blogs = new ArrayList();
		String jArray =  new JsonDataProvider(context, mURL).getData();
		AppLogger.verboseWithTag("AppLog", "?????? BlogsLoader : BlogsLoader jArray = " + jArray);
		this.parseJson(jArray);
	}

	private void parseJson(String string) {
		try {
			JSONObject jObj = new JSONObject(string);
			JSONArray BlogsArr = jObj.getJSONArray("items");
			AppLogger.verboseWithTag("AppLog", "?????? BlogsLoader : handleJSON BlogsArr = " + BlogsArr);
			blogs = BlogItem.parseBlogs(BlogsArr);
		} catch (Exception e) {
			AppLogger.errorWithTag("AppLog", "BlogsLoader : handleJSON :: Exception=="
					+ e.toString());
		}
	}

	public ArrayList getBlogs() {
		return blogs;
	}

}

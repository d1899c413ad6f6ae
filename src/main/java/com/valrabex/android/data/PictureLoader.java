/*
 * Reads a JSON document for the given URL through JsonDataProvider inside the constructor, then
 * parses its items array into PictureItem objects.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valrabex.android.provider.JsonDataProvider;
import com.valrabex.android.log.AppLogger;

public class PictureLoader {

	private ArrayList pictures;

	public PictureLoader(Context context, String mURL) {
		pictures = new ArrayList();
		JsonDataProvider mJsonDataProvider = new JsonDataProvider(context, mURL);
		String data = mJsonDataProvider.getData();
		this.parseJson(data);
	}
	
	private void parseJson(String string) {
		try {
			JSONObject jObj = new JSONObject(string);
			JSONArray picturesArr = jObj.getJSONArray("items");
			pictures = PictureItem.parsePictures(picturesArr);
		} catch (Exception e) {
			AppLogger.errorWithTag("NewsReader", "StoryLoader : handleJSON :: Exception=="
					+ e.toString());
		}
	}

	public ArrayList getPictures() {
		return pictures;
	}

}

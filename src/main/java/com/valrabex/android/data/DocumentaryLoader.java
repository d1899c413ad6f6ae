/*
 * Reads a JSON document for the given URL through JsonDataProvider inside the constructor, then
 * parses the array at data.items into DocumentaryItem objects.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valrabex.android.provider.JsonDataProvider;
import com.valrabex.android.log.AppLogger;

public class DocumentaryLoader {

	private ArrayList documentaries;

	public DocumentaryLoader(Context context, String mURL) {
		documentaries = new ArrayList();
		JsonDataProvider mJsonDataProvider = new JsonDataProvider(context, mURL);
		String data = mJsonDataProvider.getData();
		this.parseJson(data);
	}

	private void parseJson(String string) {
		try {
			JSONObject jObj = new JSONObject(string);
			JSONArray documentariesArr = jObj.getJSONObject("data").getJSONArray("items");
			documentaries = DocumentaryItem.parseDocumentaries(documentariesArr);
		} catch (Exception e) {
			AppLogger.errorWithTag("NewsReader", "StoryLoader : handleJSON :: Exception=="
					+ e.toString());
		}
	}

	public ArrayList getDocumentaries() {
		return documentaries;
	}

}

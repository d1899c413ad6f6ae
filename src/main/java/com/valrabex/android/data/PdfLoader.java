/*
 * Gets a string from JsonDataProvider.getMemDownData for a URL and volume, parses it as a
 * top-level JSON array of PDF entries, and keeps the resulting PdfItem list.
 */
package com.valrabex.android.data;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.provider.JsonDataProvider;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * PdfLoader class is responsible for loading pdf item data.
 */
public class PdfLoader {

    // Members
    private ArrayList<PdfItem> pdfItems = new ArrayList<PdfItem>();

    public PdfLoader(Context context, String requestUrl, String volume) {
        JsonDataProvider provider = new JsonDataProvider(context, requestUrl, volume);

        handleJson(provider.getMemDownData());
    }

    /**
     * A string that is not a JSON array leaves the list empty and logs the error. Partial results
     * come back from PdfItem.parsePdfItems.
     */
    private void handleJson(String jsonData) {

        try {
            JSONArray jItems = new JSONArray(jsonData);

            pdfItems = PdfItem.parsePdfItems(jItems);

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "StoryLoader : handleJSON :: Exception=="
                    + e.toString());
        }

    }

    public ArrayList<PdfItem> getPdfItems() {
        return pdfItems;
    }
}

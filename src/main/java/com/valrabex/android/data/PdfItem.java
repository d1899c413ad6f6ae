/*
 * Maps a JSON array of entries into Serializable PdfItem objects, each holding a key and a PDF
 * URL.
 */
package com.valrabex.android.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valrabex.android.log.AppLogger;

/**
 * PdfItem is POJO class. It abstracts pdf items from json array.
 */
public class PdfItem implements Serializable {

    private String key;

    private String pdfUrl;

    // Static member
    private static ArrayList<PdfItem> items;

    PdfItem self = this;

    /**
     * Each entry must hold string values under "key" and "pdf". Parsing stops at the first entry
     * that does not, logs the error and returns the items built so far. The list is created anew
     * on each call and also kept in the static field.
     */
    public static ArrayList<PdfItem> parsePdfItems(JSONArray jsonArray) {

        // Instantiate
        items = new ArrayList<PdfItem>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                PdfItem item = new PdfItem();

                JSONObject entity = jsonArray.getJSONObject(i);

                item.setKey(entity.getString("key"));
                item.setPdfUrl(entity.getString("pdf"));

                items.add(item);
            }

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "Category : parseCategoryJson :: Exception=="
                    + e.toString());
        }

        return items;
    }


    // Getters & Setters

    public void setKey(String key) {
        self.key = key;
    }

    public String getKey() {
        return self.key;
    }

    public void setPdfUrl(String pdfUrl) {
        self.pdfUrl = pdfUrl;
    }

    public String getPdfUrl() {
        return self.pdfUrl;
    }


}

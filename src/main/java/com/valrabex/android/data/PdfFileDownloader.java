/*
 * Builds a JsonDataProvider for one URL with a topic name and numeric id, and calls its getPdfData
 * straight away in the constructor.
 */
package com.valrabex.android.data;

import android.content.Context;

import com.valrabex.android.provider.JsonDataProvider;

import java.util.ArrayList;

public class PdfFileDownloader {

    // Member
    private ArrayList<PdfItem> pdfs = new ArrayList<PdfItem>();
    JsonDataProvider downloader;

    public PdfFileDownloader(Context context, String requestUrl, String topicName, int id){

        downloader = new JsonDataProvider(context, requestUrl, topicName, id);
        downloader.getPdfData();
    }

}

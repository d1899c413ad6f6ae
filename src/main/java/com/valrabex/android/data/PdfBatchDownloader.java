/*
 * Holds a context, a list of PDF items and a folder name, and its three-argument constructor at
 * once starts a PdfListTask that walks that list.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.util.ArrayList;

public class PdfBatchDownloader {

    Context context;
    String folderName;

    ArrayList pdfItems;

    public PdfBatchDownloader(){

    }

    public PdfBatchDownloader(Context mcontext, ArrayList pItems, String fName){

        this.pdfItems = pItems;
        this.context = mcontext;

        this.folderName = fName;

        new PdfListTask(this).execute(new String[]{"pdfList"});
    }
}

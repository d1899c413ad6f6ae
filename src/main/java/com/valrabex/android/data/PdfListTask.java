/*
 * Runs as an AsyncTask. For each item in its parent PdfBatchDownloader's list, it creates a
 * PdfFileDownloader with the item's URL, the parent's folder name and a 1-based index.
 */
package com.valrabex.android.data;

import android.os.AsyncTask;

public class PdfListTask extends AsyncTask {

  final PdfBatchDownloader parent;

  public PdfListTask(PdfBatchDownloader parent){

    this.parent = parent;

  }

  @Override
  protected void onPreExecute() {

  }

  /**
   * Acts only when the first argument is "pdfList". Every list element must be a PdfItem, since
   * the raw list is cast. For three items the ids passed are 1, 2 and 3.
   */
  protected String downloadPdfs(String... args){
    String pdfUrl;
    if(args[0].equals("pdfList")) {

      for (int i = 0; i < parent.pdfItems.size(); i++)
      {
        pdfUrl = ((PdfItem) parent.pdfItems.get(i)).getPdfUrl();
        new PdfFileDownloader(parent.context, pdfUrl, parent.folderName, i+1);
      }
    }

    return null;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return downloadPdfs((String[]) params);
  }

  @Override
  protected void onProgressUpdate(Object[] values) {
    handleProgress((String[]) values);
  }

  @Override
  protected void onPostExecute(Object result) {
    handleResult((String)result);
  }

  protected void handleResult(String result){

  }

  protected void handleProgress(String... values){

  }

}

/*
 * Subclass of the library PDF viewer activity that adds no behavior of its own.
 */
package com.valrabex.android;

import app.pdfviewer.PdfViewerActivity;

public class PdfActivity extends PdfViewerActivity {
}

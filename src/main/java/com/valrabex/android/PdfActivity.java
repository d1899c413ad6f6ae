package com.valrabex.android;

import app.pdfviewer.f;

public class PdfActivity extends f {
}

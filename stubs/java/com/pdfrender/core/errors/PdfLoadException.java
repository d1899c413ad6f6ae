package com.pdfrender.core.errors;

/**
 * Stand-in for the PDF renderer's load error: thrown when a file can't be opened as a PDF.
 */
public class PdfLoadException extends Exception {

	public PdfLoadException(String message) {
		super(message);
	}
}

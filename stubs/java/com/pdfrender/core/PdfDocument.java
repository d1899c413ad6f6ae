package com.pdfrender.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pdfrender.core.errors.PdfLoadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF renderer: it is not rebuilt here. It opens a file, refuses one that is not
 * a PDF, reads the first page's size from its MediaBox and gives a blank white page bitmap of that
 * size at the asked zoom.
 */
public class PdfDocument {

	private static final Pattern MEDIA_BOX = Pattern.compile(
			"/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

	private float pageWidth = 612;
	private float pageHeight = 792;

	public PdfDocument(String path) throws PdfLoadException {
		String text;
		try {
			File file = new File(path);
			byte[] bytes = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			int read = 0;
			while (read < bytes.length) {
				read += in.read(bytes, read, bytes.length - read);
			}
			in.close();
			text = new String(bytes, "ISO-8859-1");
		} catch (IOException e) {
			throw new PdfLoadException("cannot read " + path);
		}
		if (!text.startsWith("%PDF-")) {
			throw new PdfLoadException("not a PDF: " + path);
		}
		Matcher box = MEDIA_BOX.matcher(text);
		if (box.find()) {
			pageWidth = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
			pageHeight = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
		}
	}

	public float getPageWidth() {
		return pageWidth;
	}

	public Bitmap renderPage(int pageIndex, float zoom) {
		Bitmap page = Bitmap.createBitmap(Math.max(1, Math.round(pageWidth * zoom)),
				Math.max(1, Math.round(pageHeight * zoom)), Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.WHITE);
		return page;
	}

	public void close() {
	}
}

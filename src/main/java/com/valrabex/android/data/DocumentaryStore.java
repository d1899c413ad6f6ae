/*
 * Persists bookmarked documentaries as one serialized ArrayList in the app's private files
 * directory. The list is loaded on construction and the whole file is rewritten after each change.
 * Matching is by case-insensitive title, so two documentaries sharing a title count as one
 * bookmark.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class DocumentaryStore {
	ArrayList documentaries = new ArrayList();
	final String fileName = "b_sample_video.txt";
	private File filesDir;

	public DocumentaryStore(Context mContext) {
		filesDir = mContext.getFilesDir();
		load();
	}

	private void save() {
		try {
			File file = new File(filesDir, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(documentaries);
			os.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void load() {
		try {
			File file = new File(filesDir, fileName);
			FileInputStream fis = new FileInputStream(file);
			ObjectInputStream is = new ObjectInputStream(fis);
			// A missing or unreadable file is ignored and the list keeps its prior value, which
			// starts empty.
			documentaries = (ArrayList) is.readObject();
			is.close();
			fis.close();
		} catch (Exception e) {
		}
	}

	/**
	 * No duplicate check is made; call containsDocumentary first to avoid storing the same title
	 * twice.
	 */
	public void addDocumentary(DocumentaryItem b) {
		documentaries.add(b);
		save();
	}

	public ArrayList getDocumentaries() {
		return documentaries;
	}

	/**
	 * Removes only the first title match, then saves even if nothing was removed.
	 */
	public void removeDocumentary(DocumentaryItem b) {
		if (documentaries.size() > 0) {
			for (int i = 0; i < documentaries.size(); i++) {
				if (b.getTitle().equalsIgnoreCase(((DocumentaryItem) documentaries.get(i)).getTitle())) {
					documentaries.remove(i);
					break;
				}
			}
		}
		save();
	}

	/**
	 * b's title must be non-null, or equalsIgnoreCase throws. An empty store returns false without
	 * looping.
	 */
	public boolean containsDocumentary(DocumentaryItem b) {
		if (documentaries.size() > 0) {
			for (int i = 0; i < documentaries.size(); i++) {
				if (b.getTitle().equalsIgnoreCase(((DocumentaryItem) documentaries.get(i)).getTitle())) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
}

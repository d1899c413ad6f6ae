/*
 * Persists bookmarked picture albums as one serialized ArrayList in the app's private files
 * directory. The list is loaded on construction, and the whole file is rewritten after each add or
 * remove. Entries are matched by title, ignoring case.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class PictureStore {
	ArrayList pictures = new ArrayList();
	final String fileName = "b_sample_event.txt";
	private File filesDir;

	public PictureStore(Context mContext) {
		filesDir = mContext.getFilesDir();
		load();
	}

	private void save() {
		try {
			File file = new File(filesDir, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(pictures);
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
			// Failures, including a missing file on first use, are swallowed and the list keeps
			// its previous value.
			pictures = (ArrayList) is.readObject();
			is.close();
			fis.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Appends without checking for an existing title, so duplicates are possible unless the caller
	 * checks containsPicture.
	 */
	public void addPicture(PictureItem b) {
		pictures.add(b);
		save();
	}

	public ArrayList getPictures() {
		return pictures;
	}

	/**
	 * Only the first matching title is removed. save runs regardless, so an unmatched remove still
	 * rewrites the file.
	 */
	public void removePicture(PictureItem b) {
		if (pictures.size() > 0) {
			for (int i = 0; i < pictures.size(); i++) {
				if (b.getTitle().equalsIgnoreCase(((PictureItem) pictures.get(i)).getTitle())) {
					pictures.remove(i);
					break;
				}
			}
		}
		save();
	}

	/**
	 * The argument's title must be non-null, or equalsIgnoreCase throws.
	 */
	public boolean containsPicture(PictureItem b) {
		if (pictures.size() > 0) {
			for (int i = 0; i < pictures.size(); i++) {
				if (b.getTitle().equalsIgnoreCase(((PictureItem) pictures.get(i)).getTitle())) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
}

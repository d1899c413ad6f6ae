/*
 * Persists bookmarked blogs as one serialized ArrayList in the app's private files directory. The
 * list is loaded on construction, and the whole file is rewritten after each add or remove.
 * Entries are matched by title, ignoring case.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class BlogStore {
	ArrayList blogs = new ArrayList();
	final String fileName = "b_sample.txt";
	private File filesDir;

	public BlogStore(Context mContext) {
		filesDir = mContext.getFilesDir();
		load();
	}

	private void save() {
		try {
			File file = new File(filesDir, fileName);
			FileOutputStream fos = new FileOutputStream(file);
			ObjectOutputStream os = new ObjectOutputStream(fos);
			os.writeObject(blogs);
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
			// Any failure, including a missing file on first use, leaves the current list as it
			// was, which starts empty.
			blogs = (ArrayList) is.readObject();
			is.close();
			fis.close();
		} catch (Exception e) {
		}
	}

	/**
	 * No duplicate check is made here; adding the same title twice stores it twice.
	 */
	public void addBlog(BlogItem b) {
		blogs.add(b);
		save();
	}

	public ArrayList getBlogs() {
		return blogs;
	}

	/**
	 * Only the first entry with a matching title is removed. The file is rewritten even when
	 * nothing matched.
	 */
	public void removeBlog(BlogItem b) {
		if (blogs.size() > 0) {
			for (int i = 0; i < blogs.size(); i++) {
				// b's title must be non-null, or equalsIgnoreCase is called on null and throws. A
				// stored null title simply fails to match.
				if (b.getTitle().equalsIgnoreCase(((BlogItem) blogs.get(i)).getTitle())) {
					blogs.remove(i);
					break;
				}
			}
		}
		save();
	}

	public boolean containsBlog(BlogItem b) {
		if (blogs.size() > 0) {
			for (int i = 0; i < blogs.size(); i++) {
				if (b.getTitle().equalsIgnoreCase(((BlogItem) blogs.get(i)).getTitle())) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
}

/*
 * Keeps a list of saved articles, persisted with Java serialisation in one file under the app's
 * files directory. The constructor loads that file, and every add or remove rewrites the whole
 * list, so after each change the file matches the in-memory list.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class ArticleStore{

    ArrayList<Article> items = new ArrayList<Article>();
    final String fileName = "b_sample_news.txt";
    private File directory;

    public ArticleStore(Context context) {
        this.directory = context.getFilesDir();
        load();
    }

    /**
     * Overwrites the file with the full list. If this fails, the stack trace is printed and the
     * in-memory list keeps the change.
     */
    private void save() {
        FileOutputStream fos;
        ObjectOutputStream oos;

        try {
            File file = new File(directory, fileName);
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(items);
            oos.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with the file's contents. A missing or unreadable file is ignored, and the
     * current list, empty on first use, is kept.
     */
    public void load() {
        FileInputStream fis;
        ObjectInputStream ois;

        try {
            File file = new File(directory, fileName);
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            items = (ArrayList<Article>) (ois.readObject());
            ois.close();
            fis.close();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Appends without a duplicate check, so the same article can be stored twice unless
     * containsArticle is checked first.
     */
    public void addArticle(Article article) {
        items.add(article);
        save();
    }

    public ArrayList<Article> getItems() {
        return items;
    }

    /**
     * Matches on title ignoring case and removes only the first match, then saves even if nothing
     * was removed. The given article's title must not be null.
     */
    public void removeArticle(Article article) {
        if(items.size() > 0) {
            for(int i = 0; i < items.size(); i++) {
                if(article.getTitle().equalsIgnoreCase(items.get(i).getTitle())) {
                    items.remove(i);
                    break;
                }
            }
        }
        save();
    }

    /**
     * Uses the same case-insensitive title match as removeArticle, so titles differing only in
     * case count as equal.
     */
    public boolean containsArticle(Article article){
        if(items.size() > 0) {
            for(int i = 0; i < items.size(); i++) {
                if(article.getTitle().equalsIgnoreCase(items.get(i).getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }
}

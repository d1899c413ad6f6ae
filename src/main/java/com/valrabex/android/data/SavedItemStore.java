/*
 * Keeps a list of saved regions, persisted with Java serialisation in a file under the app's files
 * directory. The constructor loads that file, and each add or remove rewrites the whole file from
 * the in-memory list.
 */
package com.valrabex.android.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SavedItemStore{

    ArrayList<Region> items = new ArrayList<Region>();
    final String fileName = "b_sample_rp.txt";
    private File directory;

    public SavedItemStore(Context context) {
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
            items = (ArrayList<Region>) (ois.readObject());
            ois.close();
            fis.close();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Appends without a duplicate check, so the same region can be stored twice unless
     * containsRegion is checked first.
     */
    public void addRegion(Region region) {
        items.add(region);
        save();
    }

    public ArrayList<Region> getItems() {
        return items;
    }

    /**
     * Matches on name ignoring case and removes only the first match, then saves even if nothing
     * was removed. The given region's name must not be null.
     */
    public void removeRegion(Region region) {
        if(items.size() > 0) {
            for(int i = 0; i < items.size(); i++) {
                if(region.getName().equalsIgnoreCase(items.get(i).getName())) {
                    items.remove(i);
                    break;
                }
            }
        }
        save();
    }

    /**
     * Uses the same case-insensitive name match as removeRegion, so "Kenya" and "kenya" count as
     * the same region.
     */
    public boolean containsRegion(Region region){
        if(items.size() > 0) {
            for(int i = 0; i < items.size(); i++) {
                if(region.getName().equalsIgnoreCase(items.get(i).getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}

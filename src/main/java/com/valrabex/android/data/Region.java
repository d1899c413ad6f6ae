/*
 * Parses JSON arrays of region entries into Serializable Region objects carrying id, name,
 * latest-volume thumbnail, volume and description. Three static parsers share the same field
 * mapping: one keeps every entry, and the other two keep only entries whose
 * "latest_vol_description" equals a fixed label. Each parser replaces the shared static list and
 * returns it.
 */
package com.valrabex.android.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valrabex.android.log.AppLogger;

/**
 * Region is POJO class. It abstracts region items from json array.
 */

public class Region implements Serializable {

    private String id;

    private String name;

    private String thumbnail;

    private String volume;

    private String description;

    private static ArrayList<Region> regions;

    private Region self = this;

    /**
     * Each entry must have string values for "id", "name", "latest_vol_thumb", "latest_vol" and
     * "latest_vol_description". The first entry missing one ends the loop, the error is logged,
     * and the regions added before it are returned.
     */
    public static ArrayList<Region> parseRegions(JSONArray jsonArray) {

        // Instantiate
        regions = new ArrayList<Region>();

        try {

            int length = jsonArray.length();

            for (int i = 0; i < jsonArray.length(); i++) {

                Region region = new Region();

                JSONObject entity = jsonArray.getJSONObject(i);
                region.setId(entity.getString("id"));
                region.setName(entity.getString("name"));
                region.setThumbnail(entity.getString("latest_vol_thumb"));
                region.setVolume(entity.getString("latest_vol"));
                region.setDescription(entity.getString("latest_vol_description"));

                regions.add(region);

            }

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "Category : parseCategoryJson :: Exception=="
                    + e.toString());
        }

        return regions;
    }

    /**
     * Reads the description first and keeps the entry only if it equals "South Asia" exactly, case
     * included. Because the description is read before filtering, an entry without it stops
     * parsing even though it would have been skipped. A matching entry missing another key stops
     * parsing too. With descriptions "South Asia", "Europe", "South Asia", the result has two
     * regions.
     */
    public static ArrayList<Region> parseSouthAsiaRegions(JSONArray jsonArray) {

        // Instantiate
        regions = new ArrayList<Region>();

        try {

            int length = jsonArray.length();

            for (int i = 0; i < jsonArray.length(); i++) {

                Region region = new Region();

                JSONObject entity = jsonArray.getJSONObject(i);
                String description = entity.getString("latest_vol_description");

                if(description.equals("South Asia")) {
                    region.setId(entity.getString("id"));
                    region.setName(entity.getString("name"));
                    region.setThumbnail(entity.getString("latest_vol_thumb"));
                    region.setVolume(entity.getString("latest_vol"));
                    region.setDescription((entity.getString("latest_vol_description")));

                    regions.add(region);
                }
            }

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "Category : parseCategoryJson :: Exception=="
                    + e.toString());
        }

        return regions;
    }

    /**
     * Same filter as parseSouthAsiaRegions, but matching "Sub-Saharan Africa" exactly. Entries
     * with other descriptions are skipped without being added.
     */
    public static ArrayList<Region> parseSubSaharanRegions(JSONArray jsonArray) {

        // Instantiate
        regions = new ArrayList<Region>();

        try {

            int length = jsonArray.length();

            for (int i = 0; i < jsonArray.length(); i++) {

                Region region = new Region();

                JSONObject entity = jsonArray.getJSONObject(i);
                String description = entity.getString("latest_vol_description");

                if(description.equals("Sub-Saharan Africa")) {
                    region.setId(entity.getString("id"));
                    region.setName(entity.getString("name"));
                    region.setThumbnail(entity.getString("latest_vol_thumb"));
                    region.setVolume(entity.getString("latest_vol"));
                    region.setDescription((entity.getString("latest_vol_description")));

                    regions.add(region);
                }
            }

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "Category : parseCategoryJson :: Exception=="
                    + e.toString());
        }

        return regions;
    }

    /**
     * Leaves every field null. Only id and name can be set from outside, while thumbnail, volume
     * and description are set only by the parsers through private setters.
     */
    public Region() {

    }

    // Getters & Setters
    private void setThumbnail(String thumbnail_url) {
        self.thumbnail = thumbnail_url;
    }

    private void setVolume(String volume){ self.volume = volume;}

    private void setDescription(String description){ self.description = description;}

    public String getId() {
        return self.id;
    }

    public void setId(String id) {
        self.id = id;
    }

    public String getName() {
        return self.name;
    }

    public void setName(String name) {
        self.name = name;
    }

    public String getThumbnail() {
        return self.thumbnail;
    }

    public String getVolume() {return self.volume;}

    public String getDescription() {return self.description;}

}

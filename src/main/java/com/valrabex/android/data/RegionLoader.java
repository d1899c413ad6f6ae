/*
 * Gets a JSON string in the constructor and keeps it. load then parses that string into a region
 * list chosen by a filter name, and all three getters return that list. load must run before the
 * getters hold anything, and each load replaces the list from the previous one.
 */
package com.valrabex.android.data;

import android.content.Context;

import com.valrabex.android.log.AppLogger;
import com.valrabex.android.provider.JsonDataProvider;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * RegionLoader class is responsible for loading region data.
 * 
 */

public class RegionLoader {

    // Member
    private ArrayList<Region> regions = new ArrayList<Region>();
    /**
     * Holds the text returned by getData. Each load call parses it again.
     */
    String url;

    public RegionLoader(Context context, String requestUrl) {
        JsonDataProvider downloader = new JsonDataProvider(context, requestUrl);
        url = downloader.getData();
    }

    /**
     * Accepts "all", "Asia" or "Africa", matched case-sensitively. Any other value, including
     * null, leaves the current list untouched. "Asia" keeps only "South Asia" entries, and
     * "Africa" keeps only "Sub-Saharan Africa" entries.
     */
    public void load(String region){
        if("all".equals(region)){
            parseAllRegions(url);
        }
        else if("Asia".equals(region)){
            parseAsiaRegions(url);
        }
        else if("Africa".equals(region)){
            parseAfricaRegions(url);
        }
    }

    private void parseAllRegions(String jsonData) {

        try {
            // Clearing empties the list object itself, so a list obtained from an earlier getter
            // call is emptied too. If the text is not a JSON array, the reassignment is skipped
            // and the list stays empty.
            regions.clear();

            regions = Region.parseRegions(new JSONArray(jsonData));

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "StoryLoader : handleJSON :: Exception=="
                    + e.toString());
        }

    }

    private void parseAsiaRegions(String jsonData) {

        try {
            regions.clear();

            regions = Region.parseSouthAsiaRegions(new JSONArray(jsonData));

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "StoryLoader : handleJSON :: Exception=="
                    + e.toString());
        }

    }

    private void parseAfricaRegions(String jsonData) {

        try {
            regions.clear();

            regions = Region.parseSubSaharanRegions(new JSONArray(jsonData));

        } catch (Exception e) {
            AppLogger.errorWithTag("IndianExpress", "StoryLoader : handleJSON :: Exception=="
                    + e.toString());
        }

    }

    public ArrayList<Region> getRegionList() {
        return regions;
    }

    public ArrayList<Region> getSubRegions(){
        return regions;
    }

    public ArrayList<Region> getRegions() {
        return regions;
    }
}

/*
 * Gson-mapped settings for map display and messaging: the default map centre latitude and
 * longitude, zoom, scale and direction, counts for search paths and recent searches, a push
 * message timeout and a tile URL prefix. Values are set only by Gson or by the all-fields
 * constructor and are read through plain getters. Nothing here checks ranges or units.
 */
package com.zenmeria.starbeacon.databundle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeneralInfo implements Serializable {

    /**
     * A key missing from the JSON leaves its field at the Java default: 0 or 0.0 for numbers, null
     * for tileURLPrefix.
     */
    @SerializedName("map_num_search_paths")
    private int mapNumSearchPaths;

    @SerializedName("map_num_recent_search")
    private int mapNumRecentSearch;

    @SerializedName("push_message_timeout")
    private double pushMessageTimeout;

    @SerializedName("map_direction")
    private double mapDirection;

    @SerializedName("map_scale")
    private double mapScale;

    @SerializedName("map_lat")
    private double mapLat;

    @SerializedName("map_lng")
    private double mapLng;

    @SerializedName("map_default_zoom")
    private double mapDefaultZoom;

    @SerializedName("tile_url_prefix")
    private String tileURLPrefix;

    public double getMapDefaultZoom() {
        return mapDefaultZoom;
    }

    public double getMapDirection() {
        return mapDirection;
    }

    public double getMapLat() {
        return mapLat;
    }

    public double getMapLng() {
        return mapLng;
    }

    public int getMapNumRecentSearch() {
        return mapNumRecentSearch;
    }

    public int getMapNumSearchPaths() {
        return mapNumSearchPaths;
    }

    public double getMapScale() {
        return mapScale;
    }

    public double getPushMessageTimeout() {
        return pushMessageTimeout;
    }

    /**
     * Arguments follow the field order; swapping two of the adjacent double parameters still
     * compiles.
     */
    public GeneralInfo(int mapNumSearchPaths, int mapNumRecentSearch, double pushMessageTimeout, double mapDirection, double mapScale, double mapLat, double mapLng, double mapDefaultZoom, String tileURLPrefix) {
        this.mapNumSearchPaths = mapNumSearchPaths;
        this.mapNumRecentSearch = mapNumRecentSearch;
        this.pushMessageTimeout = pushMessageTimeout;
        this.mapDirection = mapDirection;
        this.mapScale = mapScale;
        this.mapLat = mapLat;
        this.mapLng = mapLng;
        this.mapDefaultZoom = mapDefaultZoom;
        this.tileURLPrefix = tileURLPrefix;
    }

    public String getTileURLPrefix() {
        return tileURLPrefix;
    }
}

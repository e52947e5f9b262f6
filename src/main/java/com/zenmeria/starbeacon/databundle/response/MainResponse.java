/*
 * Gson model of the main configuration response, exposed through getters only. It holds areas,
 * floors, supported language codes and map device types, plus map settings such as default zoom,
 * scale, direction, position and tile URL prefix.
 */
package com.zenmeria.starbeacon.databundle.response;

import com.zenmeria.starbeacon.databundle.Area;
import com.zenmeria.starbeacon.databundle.device.MapDeviceType;
import com.zenmeria.starbeacon.databundle.maps.Floor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainResponse {

    /**
     * Lists stay null rather than empty when their key is missing from the JSON, so callers must
     * check before iterating.
     */
    @SerializedName("areas")
    private List<Area> areas;

    @SerializedName("floors")
    private List<Floor> floors;

    @SerializedName("languages")
    private List<String> languageCodes;

    /**
     * Numeric settings default to 0 when their key is absent, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("map_default_zoom")
    private double mapDefaultZoom;

    @SerializedName("map_device_types")
    private List<MapDeviceType> mapDeviceTypes;

    @SerializedName("map_direction")
    private double mapDirection;

    @SerializedName("map_lat")
    private double mapLat;

    @SerializedName("map_lng")
    private double mapLng;

    @SerializedName("map_num_recent_search")
    private int mapNumRecentSearch;

    @SerializedName("map_num_search_paths")
    private int mapNumSearchPaths;

    @SerializedName("map_scale")
    private double mapScale;

    /**
     * Read as a plain double; no unit conversion happens here.
     */
    @SerializedName("push_message_timeout")
    private double pushMessageTimeout;

    /**
     * Kept as a raw String; nothing here checks that it is a valid URL.
     */
    @SerializedName("tile_url_prefix")
    private String tileURLPrefix;

    public List<Area> getAreas() {
        return areas;
    }

    public List<Floor> getFloors() {
        return floors;
    }

    public List<String> getLanguageCodes() {
        return languageCodes;
    }

    public double getMapDefaultZoom() {
        return mapDefaultZoom;
    }

    public List<MapDeviceType> getMapDeviceTypes() {
        return mapDeviceTypes;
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

    public String getTileURLPrefix() {
        return tileURLPrefix;
    }
}

/*
 * Gson model of one map floor: its size, tile size, zoom range, default position, background
 * colour and images. It also holds the id of the site it belongs to, which getSite resolves
 * through the shared DataBundle on every call.
 */
package com.zenmeria.starbeacon.databundle.maps;

import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.databundle.project.Site;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Floor {

    @SerializedName("background_color")
    private String backgroundColorHex;
    @SerializedName("default_location_x")
    private float defaultLocationX;
    @SerializedName("default_location_y")
    private float defaultLocationY;
    @SerializedName("floor_images")
    private List<FloorImage> floorImages;
    @SerializedName("height")
    private float height;
    @SerializedName("id")
    private long identifier;
    /**
     * Filled from the JSON key "default"; it stays false when that key is absent.
     */
    @SerializedName("default")
    private boolean isDefault;
    @SerializedName("name")
    private String name;
    /**
     * Only the id is stored; getSite looks the Site up in the shared DataBundle instead of holding
     * a reference.
     */
    @SerializedName("site_id")
    private int siteId;
    @SerializedName("tile_size")
    private int tileSize;
    @SerializedName("width")
    private float width;
    @SerializedName("zoom_max")
    private float zoomMax;
    @SerializedName("zoom_min")
    private float zoomMin;

    /**
     * Copies the scalar fields from other onto this instance, so existing references to this Floor
     * see the new values.
     */
    public void copy(Floor other) {
        this.identifier = other.identifier;
        this.siteId = other.siteId;
        this.name = other.name;
        this.tileSize = other.tileSize;
        this.isDefault = other.isDefault;
        this.backgroundColorHex = other.backgroundColorHex;
        this.width = other.width;
        this.height = other.height;
        this.zoomMin = other.zoomMin;
        this.zoomMax = other.zoomMax;
        this.defaultLocationX = other.defaultLocationX;
        this.defaultLocationY = other.defaultLocationY;
    }

    public String getBackgroundColorHex() {
        return backgroundColorHex;
    }

    public float getDefaultLocationX() {
        return defaultLocationX;
    }

    public float getDefaultLocationY() {
        return defaultLocationY;
    }

    /**
     * Null when the JSON had no floor_images key.
     */
    public List<FloorImage> getFloorImages() {
        return floorImages;
    }

    public float getHeight() {
        return height;
    }

    public long getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when getSharedDataBundle gives null; otherwise it returns whatever
     * getSiteByIdentifier returns for siteId.
     */
    public Site getSite() {
        DataBundle dataBundle = DataBundle.getSharedDataBundle(null);
        if (dataBundle == null) {
            return null;
        }
        return dataBundle.getSiteByIdentifier(this.siteId);
    }

    public int getTileSize() {
        return tileSize;
    }

    public float getWidth() {
        return width;
    }

    public float getZoomMax() {
        return zoomMax;
    }

    public float getZoomMin() {
        return zoomMin;
    }

    public boolean isDefault() {
        return isDefault;
    }
}

/*
 * Gson model of one floor image entry holding width, height, zoom level, threshold and version,
 * with getters only, so its values change only through parsing.
 */
package com.zenmeria.starbeacon.databundle.maps;

import com.google.gson.annotations.SerializedName;

public class FloorImage {

  @SerializedName("height")
  private double height;
  @SerializedName("threshold")
  private double threshold;
  @SerializedName("version")
  private String version;
  @SerializedName("width")
  private double width;
  @SerializedName("zoomLevel")
  private int zoomLevel;

  public double getHeight() {
    return height;
  }

  public double getThreshold() {
    return threshold;
  }

  public String getVersion() {
    return version;
  }

  public double getWidth() {
    return width;
  }

  public int getZoomLevel() {
    return zoomLevel;
  }
}

/*
 * Carries map zoom limits and a feature flag from Java to page script: setters fill the fields,
 * and the @JavascriptInterface getters are what a WebView page may call. Values never set read as
 * 0.
 */
package app.map;

import android.webkit.JavascriptInterface;

public class MapScaleConfig {

  private int enableLrMapTuenMunSwimmingPool;

  private float initScale;
  private float maxScale;
  private float minScale;

  public void setEnableLrMapTuenMunSwimmingPool(boolean isChecked) {
    // Kept as 1 or 0, so script receives a number rather than a boolean.
    enableLrMapTuenMunSwimmingPool = (isChecked ? 1 : 0);
  }

  public void setInitScale(float initScale) {
    this.initScale = initScale;
  }

  public void setMaxScale(float maxScale) {
    this.maxScale = maxScale;
  }

  public void setMinScale(float minScale) {
    this.minScale = minScale;
  }

  @JavascriptInterface
  public int getEnableLrMapTuenMunSwimmingPool() {
    return enableLrMapTuenMunSwimmingPool;
  }

  @JavascriptInterface
  public float getInitScale() {
    return initScale;
  }

  @JavascriptInterface
  public boolean getIsSetConfigInHtml() {
    // Returns true whatever the setters have done.
    return true;
  }

  @JavascriptInterface
  public float getMaxScale() {
    return maxScale;
  }

  @JavascriptInterface
  public float getMinScale() {
    return minScale;
  }

}

/*
 * Holds the origin and destination of a route search as type, value and label strings and moves
 * them to and from a Bundle. Loading is left to subclasses through load and setDataSource. init
 * reads the keys that toBundle writes, so a bundle from toBundle restores the same fields. The
 * landmark ids are read from keys that toBundle does not write, so after that round trip they come
 * back empty.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.util.LiveDataSource;
import com.fenbetec.mtrmobile.tools.AppUtils;

public abstract class RouteViewModel2 extends ViewModel {
  String originType;
  public String originValue;
  String originLabel;
  String originLabelEN;
  String originLabelTC;
  String destinationType;
  public String destinationValue;
  String destinationLabel;
  String destinationLabelEN;
  String destinationLabelTC;
  String language;
  String originLabelFull;
  String destinationLabelFull;

  String originLandmarkId;
  String destinationLandmarkId;

  /**
   * Null until a subclass calls setDataSource, which is why the activity checks it before
   * observing.
   */
  LiveDataSource dataSource;

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("oType", originType);
    bundle.putString("oValue", originValue);
    bundle.putString("oLabel", originLabel);
    bundle.putString("dType", destinationType);
    bundle.putString("dValue", destinationValue);
    bundle.putString("dLabel", destinationLabel);
    bundle.putString("oLabelEN", originLabelEN);
    bundle.putString("oLabelTC", originLabelTC);
    bundle.putString("dLabelEN", destinationLabelEN);
    bundle.putString("dLabelTC", destinationLabelTC);
    bundle.putString("oLabelFull", originLabelFull);
    bundle.putString("dLabelFull", destinationLabelFull);
    return bundle;
  }

  abstract void load();

  public boolean isDestinationRail() {
    return isRailType(destinationType);
  }

  public boolean isOriginRail() {
    return isRailType(originType);
  }

  /**
   * Only "HRStation" and "LRStation" count as rail; a null value throws NullPointerException.
   */
  public boolean isRailType(String value) {
    return value.equals("HRStation") || value.equals("LRStation");
  }

  void setDataSource(LiveDataSource loader) {
    this.dataSource = loader;
  }

  void init(Bundle arguments) {
    // Missing type, value and label keys keep the field's current value.
    originType = arguments.getString("oType", originType);
    originValue = arguments.getString("oValue", originValue);
    originLabel = arguments.getString("oLabel", originLabel);
    destinationType = arguments.getString("dType", destinationType);
    destinationValue = arguments.getString("dValue", destinationValue);
    destinationLabel = arguments.getString("dLabel", destinationLabel);
    // The language and full labels fall back to the plain label read just above, so that read must
    // come first; a bundle with "oLabel" set to "Central" and no "oLabelEN" gives originLabelEN
    // "Central".
    originLabelEN = arguments.getString("oLabelEN", originLabel);
    originLabelTC = arguments.getString("oLabelTC", originLabel);
    destinationLabelEN = arguments.getString("dLabelEN", destinationLabel);
    destinationLabelTC = arguments.getString("dLabelTC", destinationLabel);
    originLabelFull = arguments.getString("oLabelFull", originLabel);
    destinationLabelFull = arguments.getString("dLabelFull", destinationLabel);

    // Missing landmark ids become ""; a destination id containing a comma, such as "12,34", is
    // also cleared to "".
    originLandmarkId = arguments.getString("originLandmarkID", "");
    destinationLandmarkId = arguments.getString("destinationLandmarkID", "");
    if(destinationLandmarkId.contains(",")) {
      destinationLandmarkId = "";
    }



    // Fixed to "en" or "tc" when init runs, from the app's language setting at that moment.
    language = AppUtils.isEnglish() ? "en" : "tc";

  }
}

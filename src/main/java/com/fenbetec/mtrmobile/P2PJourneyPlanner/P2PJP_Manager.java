/*
 * Packs a journey's origin and destination into a Bundle under fixed string keys, and maps route
 * step type codes to drawable resource IDs. Both createBundle overloads fill the same twelve keys:
 * type, value, label, EN label, TC label and full label, once for the origin and once for the
 * destination. The class is a static helper with a private constructor, so it is never
 * instantiated.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner;

import android.os.Bundle;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.R;

public class P2PJP_Manager {

  private static final String TAG = "P2PJP_Manager";

  private P2PJP_Manager() {}

  /**
   * A screen reading these bundles must use the same constants; createBundle fills only the type,
   * value and label keys, not the landmark, touch-coordinate or station-ID keys.
   */
  public static final String INTENT_TAG_ORIGIN_TYPE = "oType";
  public static final String INTENT_TAG_ORIGIN_VALUE = "oValue";
  public static final String INTENT_TAG_ORIGIN_LANDMARK_ID = "originLandmarkID";
  public static final String INTENT_TAG_DESTINATION_LANDMARK_ID = "destinationLandmarkID";
  public static final String INTENT_TAG_ORIGIN_LABEL = "oLabel";
  public static final String INTENT_TAG_ORIGIN_LABEL_EN = "oLabelEN";
  public static final String INTENT_TAG_ORIGIN_LABEL_TC = "oLabelTC";
  public static final String INTENT_TAG_DESTINATION_LABEL = "dLabel";
  public static final String INTENT_TAG_DESTINATION_LABEL_EN = "dLabelEN";
  public static final String INTENT_TAG_DESTINATION_LABEL_TC = "dLabelTC";
  public static final String INTENT_TAG_ORIGIN_LABEL_FULL = "oLabelFull";
  public static final String INTENT_TAG_DESTINATION_LABEL_FULL = "dLabelFull";
  public static final String INTENT_TAG_DESTINATION_TYPE = "dType";
  public static final String INTENT_TAG_DESTINATION_VALUE = "dValue";
  public static final String TOUCH_COORDINATE_X = "screenX";
  public static final String TOUCH_COORDINATE_Y = "screenY";

  public static final String INTENT_TAG_STATION_ID = "stationId";

  /**
   * Each point supplies its own bundle strings, so any mix of station and POI objects works here.
   * A null station1 throws NullPointerException at the first getter call, before anything is
   * written.
   */
  public static Bundle createBundle(P2PJP_StationOrPOI station1, P2PJP_StationOrPOI station2) {
    Bundle bundle = new Bundle();

    bundle.putString(INTENT_TAG_ORIGIN_TYPE, station1.getTypeForBundle());
    bundle.putString(INTENT_TAG_ORIGIN_VALUE, station1.getValueForBundle());
    bundle.putString(INTENT_TAG_ORIGIN_LABEL, station1.getLabelForBundle());

    bundle.putString(INTENT_TAG_DESTINATION_TYPE, station2.getTypeForBundle());
    bundle.putString(INTENT_TAG_DESTINATION_VALUE, station2.getValueForBundle());
    bundle.putString(INTENT_TAG_DESTINATION_LABEL, station2.getLabelForBundle());

    bundle.putString(INTENT_TAG_ORIGIN_LABEL_EN, station1.getLabelForBundleEn());
    bundle.putString(INTENT_TAG_ORIGIN_LABEL_TC, station1.getLabelForBundleTc());

    bundle.putString(INTENT_TAG_DESTINATION_LABEL_EN, station2.getLabelForBundleEn());
    bundle.putString(INTENT_TAG_DESTINATION_LABEL_TC, station2.getLabelForBundleTc());

    bundle.putString(INTENT_TAG_ORIGIN_LABEL_FULL, station1.getFullLabelForBundle());
    bundle.putString(INTENT_TAG_DESTINATION_LABEL_FULL, station2.getFullLabelForBundle());

    return bundle;
  }

  /**
   * Both stations must be the same concrete kind: two HRStation objects give the type "HRStation",
   * and two LRStation objects give "LRStation". A mixed pair, another subclass or a null argument
   * fails both instanceof tests and throws IllegalArgumentException before any bundle is made.
   */
  public static Bundle createBundle(AbstractStation station1, AbstractStation station2) {
    String type;
    if ((station1 instanceof HRStation) && (station2 instanceof HRStation)) {
      type = "HRStation";
    } else if ((station1 instanceof LRStation) && (station2 instanceof LRStation)) {
      type = "LRStation";
    } else {
      throw new IllegalArgumentException("Type of station1 and station2 must match");
    }

    // The same type string goes to both origin and destination. Unlike the other overload, values
    // and labels come from the station ID and names rather than from bundle-specific getters.
    Bundle bundle = new Bundle();
    bundle.putString(INTENT_TAG_ORIGIN_TYPE, type);
    bundle.putString(INTENT_TAG_ORIGIN_VALUE, station1.getID());
    bundle.putString(INTENT_TAG_ORIGIN_LABEL, station1.getName());
    bundle.putString(INTENT_TAG_DESTINATION_TYPE, type);
    bundle.putString(INTENT_TAG_DESTINATION_VALUE, station2.getID());
    bundle.putString(INTENT_TAG_DESTINATION_LABEL, station2.getName());

    bundle.putString(INTENT_TAG_ORIGIN_LABEL_EN, station1.getNameEN());
    bundle.putString(INTENT_TAG_ORIGIN_LABEL_TC, station1.getNameTC());

    bundle.putString(INTENT_TAG_DESTINATION_LABEL_EN, station2.getNameEN());
    bundle.putString(INTENT_TAG_DESTINATION_LABEL_TC, station2.getNameTC());

    bundle.putString(INTENT_TAG_ORIGIN_LABEL_FULL, station1.getNameFull());
    bundle.putString(INTENT_TAG_DESTINATION_LABEL_FULL, station2.getNameFull());

    return bundle;
  }


  /**
   * A WALK step always gets the walking icon whatever its selection type; any other route type
   * falls through to the one-argument lookup. For example, ("WALK", "MTR") gives icon_walking_man,
   * while ("BUS", "MTR") gives tp_result_icon_mtr. A null route type throws NullPointerException
   * at equals.
   */
  public static int getStopIcon(String stepRouteType, String stepSelectionType) {
    int iconRes;

    if (stepRouteType.equals("WALK")) {
      iconRes = R.drawable.icon_walking_man;
    } else {
      iconRes = getStopIcon(stepSelectionType);
    }

    return iconRes;
  }

  /**
   * Matching is exact and case-sensitive, so "mtr", unknown codes and "DEFAULT" all keep the
   * default result icon. A null argument throws NullPointerException from the string switch.
   */
  public static int getStopIcon(String stepSelectionType) {
    int iconRes = R.drawable.tp_result_icon_default;
    switch (stepSelectionType) {
      case "LRT":
        iconRes = R.drawable.tp_result_icon_lr;
        break;
      case "MTR":
        iconRes = R.drawable.tp_result_icon_mtr;
        break;
      case "HSR":
        iconRes = R.drawable.tp_result_icon_hsr;
        break;
      case "BUS":
        iconRes = R.drawable.tp_result_icon_bus;
        break;
      case "TRAM":
        iconRes = R.drawable.tp_result_icon_tram;
        break;
      case "PTRAM":
        iconRes = R.drawable.tp_result_icon_ptram;
        break;
      case "FERRY":
        iconRes = R.drawable.tp_result_icon_ferry;
        break;
      case "GMB":
        iconRes = R.drawable.tp_result_icon_gmb;
        break;
      case "DEFAULT":
        break;
      // POI uses a map title drawable rather than one of the tp_result icons.
      case "POI":
        iconRes = R.drawable.search_title_map;
        break;
    }
    return iconRes;
  }
}

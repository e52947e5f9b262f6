/*
 * Resolves transport-type and operator codes to icons, colours and a yes/no classification, and
 * packs an origin and a destination into a Bundle. Both bundle builders write the same twelve
 * string keys, prefixed o for the origin and d for the destination, so a reader can consume either
 * kind of bundle the same way. The methods are static and share no state. A null code throws
 * NullPointerException except in isBusType, companyIconDrawable and companyColor, which check for
 * null first.
 */
package app.transit.ui;

import android.os.Bundle;
import android.text.TextUtils;

import app.location2.PoiItem;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;

/**
 * Transport-type / company resource lookups and origin-destination bundles.
 */
public abstract class TransportTypeResources {

	// ------------------------------------------------------------------
	// Origin-destination bundles
	// ------------------------------------------------------------------

	/** builds the origin/destination bundle for two stations.
	 *  The station types must match
	 *  (HRStation-HRStation or LRStation-LRStation).
	 *
	 * throws IllegalArgumentException for mismatched types. */
	public static Bundle stationPairBundle(AbstractStation origin, AbstractStation destination) {
		String stationType;
		// Both stations must be of the same subclass. An HRStation origin with an LRStation
		// destination reaches the throw, as does a station of neither subclass. The chosen type
		// string goes into both oType and dType.
		if (origin instanceof HRStation && destination instanceof HRStation) {
			stationType = "HRStation";
		} else if (origin instanceof LRStation && destination instanceof LRStation) {
			stationType = "LRStation";
		} else {
			throw new IllegalArgumentException("Type of station1 and station2 must match");
		}
		Bundle bundle = new Bundle();
		bundle.putString("oType", stationType);
		bundle.putString("oValue", origin.getID());
		bundle.putString("oLabel", origin.getName());
		bundle.putString("dType", stationType);
		bundle.putString("dValue", destination.getID());
		bundle.putString("dLabel", destination.getName());
		bundle.putString("oLabelEN", origin.getNameEN());
		bundle.putString("oLabelTC", origin.getNameTC());
		bundle.putString("dLabelEN", destination.getNameEN());
		bundle.putString("dLabelTC", destination.getNameTC());
		bundle.putString("oLabelFull", origin.getNameFull());
		bundle.putString("dLabelFull", destination.getNameFull());
		return bundle;
	}

	/** builds the origin/destination bundle for two endpoints, each
	 *  carrying its own type. */
	public static Bundle endpointPairBundle(PoiItem origin, PoiItem destination) {
		// Unlike stationPairBundle, this makes no type check: each end's type comes from its own
		// getTypeName, so the two ends may differ.
		Bundle bundle = new Bundle();
		bundle.putString("oType", origin.getTypeName());
		bundle.putString("oValue", origin.getId());
		bundle.putString("oLabel", origin.getName());
		bundle.putString("dType", destination.getTypeName());
		bundle.putString("dValue", destination.getId());
		bundle.putString("dLabel", destination.getName());
		bundle.putString("oLabelEN", origin.getNameEnglish());
		bundle.putString("oLabelTC", origin.getNameChinese());
		bundle.putString("dLabelEN", destination.getNameEnglish());
		bundle.putString("dLabelTC", destination.getNameChinese());
		bundle.putString("oLabelFull", origin.getFullName());
		bundle.putString("dLabelFull", destination.getFullName());
		return bundle;
	}


	// ------------------------------------------------------------------
	// Stop-point drawables
	// ------------------------------------------------------------------

	/** per-transport-type map stop-point drawable. */
	public static int stationPointDrawable(String transportType) {
		// Every branch, default included, returns trail_stationpoint_big_2, so any non-null type
		// gets the same drawable.
		switch (transportType) {
			case "MTR":
				return R.drawable.trail_stationpoint_big_2;
			case "LRT":
				return R.drawable.trail_stationpoint_big_2;
			case "POI":
				return R.drawable.trail_stationpoint_big_2;
			default:
				return R.drawable.trail_stationpoint_big_2;
		}
	}

	// ------------------------------------------------------------------
	// Transport-type classification
	// ------------------------------------------------------------------

	/** {@code true} for bus and minibus operator codes and for codes
	 *  containing "+"; {@code false} for empty, rail, tram, ferry, POI
	 *  and unknown codes. */
	public static Boolean isTransportType(String transportType) {
		// The empty check and the "+" test run before the switch. A combined code such as
		// "KMB+CTB" is therefore true even though no case lists it, and so is "MTR+LRT".
		if (transportType.isEmpty()) {
			return false;
		}
		if (transportType.contains("+")) {
			return true;
		}
		switch (transportType) {
			case "MTR":
			case "HSR":
			case "LRT":
			case "TRAM":
			case "FERRY":
			case "PTRAM":
			case "POI":
			case "DEFAULT":
				return false;
			case "BUS":
			case "KMB_LWB":
			case "KMB":
			case "CTB":
			case "GMB":
			case "NLB":
			case "LWB":
				return true;
		}
		// Codes with no case, such as "NWFB", land here and count as false.
		return false;
	}

	// ------------------------------------------------------------------
	// Route / company icons
	// ------------------------------------------------------------------

	/** icon for a route step: walking icon for "WALK", otherwise the
	 *  company icon of the operator if it is non-empty, else of the
	 *  route type. */
	public static int routeTypeIcon(String routeType, String operatorOrTransportType) {
		// routeType must be non-null, and the comparison is case-sensitive, so "walk" falls
		// through to the company lookup.
		if (routeType.equals("WALK")) {
			return R.drawable.icon_walking_man;
		}
		// Example: ("BUS", "CTB") gives the citybus icon, while ("MTR", "") falls back to the
		// route type and gives the mtr icon.
		return companyIconDrawable(!TextUtils.isEmpty(operatorOrTransportType) ? operatorOrTransportType : routeType);
	}

	/** {@code true} if the type is "BUS" (ignoring case);
	 *  null/empty inputs return false. */
	public static Boolean isBusType(String routeType) {
		// null and "" are rejected before the comparison; both "Bus" and "bus" return true.
		if (routeType == null || routeType.isEmpty()) {
			return Boolean.FALSE;
		}
		return routeType.equalsIgnoreCase("BUS");
	}

	/** company / transport-type icon. */
	public static int companyIconDrawable(String company) {
		// A null company gets the same bus icon as "KMB", not the default icon.
		if (company == null) {
			return R.drawable.v3_tp_result_icon_bus_3;
		}
		switch (company) {
			case "KMB":
			case "KMB_LWB":
			case "LWB":
				return R.drawable.v3_tp_result_icon_bus_3;
			case "CTB":
				return R.drawable.v3_icon_bus_citybus;
			case "NWFB":
				return R.drawable.icon_bus_first_bus;
			case "NLB":
				return R.drawable.v3_icon_bus_new_lantao_bus;
			case "GMB":
				return R.drawable.v3_tp_result_icon_gmb_3;
			case "MTR":
				return R.drawable.v3_tp_result_icon_mtr_2;
			case "LRT":
				return R.drawable.v3_tp_result_icon_lr_2;
			case "HSR":
				return R.drawable.tp_result_icon_hsr;
			case "TRAM":
				return R.drawable.v3_tp_result_icon_tram_2;
			case "FERRY":
				return R.drawable.v3_tp_result_icon_ferry_3;
			case "PTRAM":
				return R.drawable.v3_tp_result_icon_ptram;
			case "POI":
				return R.drawable.v3_search_title_map;
			// Unknown codes, including "BUS" and "DEFAULT", get the more-route icon.
			default:
				return R.drawable.v3_tp_more_route;
		}
	}

	/** company brand colour. */
	public static int companyColor(String company) {
		// null maps to white, which is distinct from the grey used for unlisted codes.
		if (company == null) {
			return R.color.white;
		}
		switch (company) {
			case "KMB":
			case "LWB":
			case "KMB_LWB":
				return R.color.v3_color_CC0000;
			case "CTB":
				return R.color.v3_color_0161AB;
			case "NLB":
				return R.color.v3_color_1C7670;
			case "GMB":
				return R.color.v3_color_157627;
			case "MTR":
				return R.color.v3_color_00497C;
			case "HSR":
				return R.color.v3_color_F2801F;
			case "LRT":
				return R.color.v3_color_9F7A00;
			case "TRAM":
				return R.color.v3_color_10591D;
			case "FERRY":
				return R.color.v3_color_155D94;
			case "PTRAM":
				return R.color.v3_color_5C7C0D;
			case "POI":
				return R.color.v3_color_7B2F1E;
			case "DEFAULT":
				return R.color.blue234;
			// Any code without a case gets grey, including "NWFB", which does have its own icon in
			// companyIconDrawable.
			default:
				return R.color.v3_color_6F6F6F;
		}
	}
}

/*
 * Caches localized lookup tables built from app string resources and a JSON asset: month names in
 * two styles, title prefixes, mall names, and dial-code pairs. init must run first, because it
 * stores the application context that every resource loader uses and fills most tables. The
 * month-name and prefix getters reload their table on each call, v3 month names load only when
 * their getter is called, and area codes load only in init. Also provides a UTF-8 asset reader and
 * a numeric-string normalizer.
 */
package app.config2;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.util.SparseArray;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AppLogger;

public abstract class LocalizedData {

  private static final HashMap mallNames = new HashMap();
  /**
   * Keys 1 and 2 map to the two title prefix strings.
   */
  private static final SparseArray prefixes = new SparseArray();
  /**
   * Holds (dial code, name) pairs in asset order. It is empty until init runs.
   */
  private static final List areaCodes = new ArrayList();
  private static final SparseArray monthNames = new SparseArray();
  private static final SparseArray v3MonthNames = new SparseArray();
  /**
   * Set by init. Every loader calls getResources on it, so a getter that reloads its table throws
   * NullPointerException if init has not run.
   */
  private static Context appContext;

  public static List<Pair<String, String>> getAreaCodes() {
    // Returns the list itself, so a later init, which clears and refills it, changes what earlier
    // callers hold.
    return areaCodes;
  }

  /**
   * Rebuilds monthNames on every call.
   */
  public static SparseArray getMonthNames() {
    loadMonthNames();
    return monthNames;
  }

  public static SparseArray getPrefixes() {
    // Reloads on each call, so the strings come from the resources as they are at call time.
    loadPrefixes();
    return prefixes;
  }

  /**
   * Writes into its own array, separate from the one getMonthNames returns, so holders of either
   * array keep their own set of names.
   */
  public static SparseArray getV3MonthNames() {
    loadV3MonthNames();
    return v3MonthNames;
  }

  public static void init() {
    // Must be set before the loaders below, which all read it. v3 month names are not loaded here.
    appContext = MTRMobileApplication.getInstance();
    loadMallNames();
    loadPrefixes();
    loadAreaCodes();
    loadMonthNames();
  }

  private static void loadAreaCodes() {
    try {
      // Cleared first so that a repeated init replaces the pairs instead of appending duplicates.
      areaCodes.clear();
      JSONArray codes = new JSONArray(readAsset("area_codes.json"));
      for (int i = 0; i < codes.length(); i++) {
        // Each element needs both dial_code and name. A missing one throws JSONException, which
        // ends the loop, logs, and keeps the pairs added so far.
        JSONObject jsonObject = codes.getJSONObject(i);
        String isoName = jsonObject.getString("name");
        Pair<String, String> code = Pair.create(jsonObject.getString("dial_code"), isoName);
        areaCodes.add(code);
      }
    } catch (JSONException e) {
      AppLogger.logException("LSConstants", "Error: ", e);
    }
  }

  private static void loadMonthNames() {
    Resources res = appContext.getResources();
    SparseArray map = monthNames;
    // Cleared before refilling so that keys 1 to 12, January to December, hold only current
    // strings.
    map.clear();
    map.put(1, res.getString(R.string.common_january));
    map.put(2, res.getString(R.string.common_february));
    map.put(3, res.getString(R.string.common_march));
    map.put(4, res.getString(R.string.common_april));
    map.put(5, res.getString(R.string.common_may));
    map.put(6, res.getString(R.string.common_june));
    map.put(7, res.getString(R.string.common_july));
    map.put(8, res.getString(R.string.common_august));
    map.put(9, res.getString(R.string.common_september));
    map.put(10, res.getString(R.string.common_october));
    map.put(11, res.getString(R.string.common_november));
    map.put(12, res.getString(R.string.common_december));
  }

  private static void loadMallNames() {
    Resources res = appContext.getResources();
    HashMap map = mallNames;
    map.clear();
    map.put("telford", res.getString(R.string.ls_malls_name_telford));
    map.put("maritime", res.getString(R.string.ls_malls_name_maritime));
    map.put("popcorn", res.getString(R.string.ls_malls_name_popcorn));
    map.put("paradise", res.getString(R.string.ls_malls_name_paradise));
  }

  private static void loadPrefixes() {
    Resources res = appContext.getResources();
    SparseArray map = prefixes;
    map.clear();
    map.put(1, res.getString(R.string.prefix_mr));
    map.put(2, res.getString(R.string.prefix_ms));
  }

  private static void loadV3MonthNames() {
    Resources res = appContext.getResources();
    SparseArray map = v3MonthNames;
    map.clear();
    map.put(1, res.getString(R.string.v3_common_january));
    map.put(2, res.getString(R.string.v3_common_february));
    map.put(3, res.getString(R.string.v3_common_march));
    map.put(4, res.getString(R.string.v3_common_april));
    map.put(5, res.getString(R.string.v3_common_may));
    map.put(6, res.getString(R.string.v3_common_june));
    map.put(7, res.getString(R.string.v3_common_july));
    map.put(8, res.getString(R.string.v3_common_august));
    map.put(9, res.getString(R.string.v3_common_september));
    map.put(10, res.getString(R.string.v3_common_october));
    map.put(11, res.getString(R.string.v3_common_november));
    map.put(12, res.getString(R.string.v3_common_december));
  }

  /**
   * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. If the asset
   * cannot be opened or read, it logs and returns null.
   */
  public static String readAsset(String fileName) {
    try {
      InputStream is = MTRMobileApplication.getInstance().getApplicationContext().getAssets().open(fileName);
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      return new String(buffer, "UTF-8");
    } catch (IOException e) {
      AppLogger.logException("Error", "Msg: ", e);
      return null;
    }
  }

  /**
   * Removes trailing zeros without switching to exponent form: "12.500" becomes "12.5" and "100.0"
   * becomes "100". Input that does not parse, such as "abc", and null both come back unchanged,
   * because every exception is caught.
   */
  public static String normalizeNumber(String numberString) {
    try {
      return new BigDecimal(numberString).stripTrailingZeros().toPlainString();
    } catch (Exception e) {
      return numberString;
    }
  }

}

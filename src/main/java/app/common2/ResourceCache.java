/*
 * Caches localized lookup tables in static fields: mall names by id, month names numbered 1 to 12,
 * title prefixes 1 and 2, and dial-code pairs read from a JSON asset. init must run first, because
 * every load method reads appContext and would throw NullPointerException while it is null. The
 * month and prefix getters reload from resources on each call. Both month getters fill the same
 * monthNames object, so a result obtained from getMonthNames switches to the V3 strings once
 * getMonthNamesV3 runs, and back again.
 */
package app.common2;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilV2.LogUtil2;

public class ResourceCache {

    private static final HashMap<String, String> mallNames = new HashMap<>();
    private static final SparseArray<String> monthNames = new SparseArray<>();
    private static final SparseArray<String> titlePrefixes = new SparseArray<>();
    private static final List<Pair<String, String>> dialCodes = new ArrayList<>();
    /**
     * Set by init and read by each load method.
     */
    private static Context appContext;

    /**
     * Scans every entry in turn. It returns "" for an unknown id and before init has run. A null
     * mallId never equals a key, so it also yields "".
     */
    public static String getMallName(String mallId) {
        for (Map.Entry<String, String> keyValuePair : mallNames.entrySet()) {
            if (keyValuePair.getKey().equals(mallId)) {
                return keyValuePair.getValue();
            }
        }
        return "";
    }

    public static SparseArray<String> getMonthNames() {
        // Rebuilds the array on every call before returning it.
        loadMonthNames();
        return monthNames;
    }

    public static SparseArray<String> getTitlePrefixes() {
        loadTitlePrefixes();
        return titlePrefixes;
    }

    public static SparseArray<String> getMonthNamesV3() {
        loadMonthNamesV3();
        // Returns the same monthNames object as getMonthNames, now filled with the v3 strings.
        return monthNames;
    }

    /**
     * appContext must be set before any load. The month names are loaded here with the non-V3
     * strings.
     */
    public static void init() {
        appContext = MTRMobileApplication.getInstance();
        loadMallNames();
        loadTitlePrefixes();
        loadDialCodes();
        loadMonthNames();
    }

    public static String readAssetText(String fileName) {
        try {
            InputStream in_s = MTRMobileApplication.getInstance().getApplicationContext().getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read.
            byte[] buffer = new byte[in_s.available()];
            in_s.read(buffer);
            in_s.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            LogUtil2.logException("Error", "Msg: ", ex);
            // Logs the failure and returns null, so callers must check for null.
            return null;
        }
    }

    private static void loadMonthNames() {
        Resources resources = appContext.getResources();
        // Clearing first makes a reload replace the entries rather than add to them.
        monthNames.clear();
        monthNames.put(1, resources.getString(R.string.common_january));
        monthNames.put(2, resources.getString(R.string.common_february));
        monthNames.put(3, resources.getString(R.string.common_march));
        monthNames.put(4, resources.getString(R.string.common_april));
        monthNames.put(5, resources.getString(R.string.common_may));
        monthNames.put(6, resources.getString(R.string.common_june));
        monthNames.put(7, resources.getString(R.string.common_july));
        monthNames.put(8, resources.getString(R.string.common_august));
        monthNames.put(9, resources.getString(R.string.common_september));
        monthNames.put(10, resources.getString(R.string.common_october));
        monthNames.put(11, resources.getString(R.string.common_november));
        monthNames.put(12, resources.getString(R.string.common_december));
    }

    private static void loadTitlePrefixes() {
        Resources resources = appContext.getResources();
        titlePrefixes.clear();
        // Keys 1 and 2 are the only ones filled.
        titlePrefixes.put(1, resources.getString(R.string.prefix_mr));
        titlePrefixes.put(2, resources.getString(R.string.prefix_ms));
    }

    private static void loadMallNames() {
        Resources resources = appContext.getResources();
        mallNames.clear();
        mallNames.put("telford", resources.getString(R.string.ls_malls_name_telford));
        mallNames.put("maritime", resources.getString(R.string.ls_malls_name_maritime));
        mallNames.put("popcorn", resources.getString(R.string.ls_malls_name_popcorn));
        mallNames.put("paradise", resources.getString(R.string.ls_malls_name_paradise));
    }

    /**
     * Each array element needs string fields "name" and "dial_code". Each element becomes a Pair
     * with the dial code first and the name second.
     */
    private static void loadDialCodes() {
        try {
            dialCodes.clear();
            String areaCodesString = readAssetText("area_codes.json");
            JSONArray json = new JSONArray(areaCodesString);
            for (int i = 0; i < json.length(); ++i) {
                JSONObject element = json.getJSONObject(i);
                String country = element.getString("name");
                Pair<String, String> pair = Pair.create(element.getString("dial_code"), country);
                dialCodes.add(pair);
            }
        } catch (JSONException ex) {
            // On a JSONException the list keeps the pairs added before the failing element, since
            // it was cleared only at the start.
            LogUtil2.logException("LSConstants", "Error: ", ex);
        }
    }

    private static void loadMonthNamesV3() {
        Resources resources = appContext.getResources();
        monthNames.clear();
        monthNames.put(1, resources.getString(R.string.v3_common_january));
        monthNames.put(2, resources.getString(R.string.v3_common_february));
        monthNames.put(3, resources.getString(R.string.v3_common_march));
        monthNames.put(4, resources.getString(R.string.v3_common_april));
        monthNames.put(5, resources.getString(R.string.v3_common_may));
        monthNames.put(6, resources.getString(R.string.v3_common_june));
        monthNames.put(7, resources.getString(R.string.v3_common_july));
        monthNames.put(8, resources.getString(R.string.v3_common_august));
        monthNames.put(9, resources.getString(R.string.v3_common_september));
        monthNames.put(10, resources.getString(R.string.v3_common_october));
        monthNames.put(11, resources.getString(R.string.v3_common_november));
        monthNames.put(12, resources.getString(R.string.v3_common_december));
    }

    public static String normalizeDecimal(String original) {
        try {
            // Examples: "12.500" gives "12.5". "100" gives "100", because toPlainString writes
            // 1E+2 without an exponent. For "abc" or null the constructor throws, and the input is
            // returned unchanged.
            BigDecimal normalizedDecimal = new BigDecimal(original);
            return normalizedDecimal.stripTrailingZeros().toPlainString();
        } catch (Exception ex) {
            // not a decimal string
            return original;
        }
    }

    public static List<Pair<String, String>> getDialCodes() {
        // Returns the live list, not a copy, so changes by the caller or a later loadDialCodes
        // show through it.
        return dialCodes;
    }
}

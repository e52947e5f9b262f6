/*
 * Static helpers for the map screens: lookups over the response data held by the shared data
 * manager (maps, points of interest, categories, promotions), choosing localized text by language
 * ID, date helpers, preference storage and loading images into ImageViews. The lookups read from
 * PMPDataManager.getSharedPMPManager(context) at call time and scan its lists in order, so they
 * return whatever that manager holds at that moment. The four setImageWithURL variants share one
 * lazily created Volley queue kept in a static field. Each variant tags the view with its request,
 * so a later call on the same view cancels the earlier load. Preferences and promotion results are
 * also cached in static fields that are filled on first use and never reset in this class.
 */
package com.zenmeria.pmpmap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.PMPVIManager;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.model.Devices;
import com.fensara.mapsdk.cms.model.Maps;
import com.fensara.mapsdk.cms.model.PoiCategories;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.cms.model.Promotions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PMPUtil {

    /**
     * Created once by getSharedPreferences and reused by every later call, so the file chosen on
     * the first call (VI or not) stays in force for the life of the process.
     */
    private static SharedPreferences preferences;
    /**
     * Cache used by findPromotionByMajorID, keyed by the major value passed in; it is filled only
     * while it is empty.
     */
    private static HashMap<Integer, Promotions> promotionMap = new HashMap<>();
    /**
     * Fallback directory that getSaveDBPath returns when external storage is not mounted; it is a
     * fixed absolute path and is not derived from the running context.
     */
    private static final String DEFAULT_DATABASE_LOCATION = "/data/data/com.fenbetec.mtrmobile/databases/";

    /**
     * Compares the calendar year and the day of the year in the default time zone that
     * Calendar.getInstance uses, so the hour is ignored. Two times on the same local date give
     * true, while 31 December and 1 January of the next year give false.
     */
    public static boolean checkIsSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);

        return cal1.get(cal1.YEAR) == cal2.get(cal2.YEAR)
                && cal1.get(cal1.DAY_OF_YEAR) == cal2.get(cal2.DAY_OF_YEAR);
    }

    /**
     * Returns the first map whose ID equals the point's map ID. A null poi, or a poi with no
     * matching map, gives null.
     */
    public static Maps findFloorByPoi(Context context, Pois poi) {
        if (poi != null) {
            for (Maps map : PMPDataManager.getSharedPMPManager(context).getResponseData().getMaps()) {
                if (map.getId() == poi.getMapId()) {
                    return map;
                }
            }
        }
        return null;
    }

    /**
     * Linear search of the NSL point list held by the data manager, returning the first entry with
     * the given ID or null.
     */
    public static Pois findNSLPOIByPoiID(Context context, int poiID) {
		// The ID and the list size are concatenated with no separator, so ID 12 with 30 entries
		// logs as "findNSLPOIByPoiID 1230".
		Log.e("", "findNSLPOIByPoiID " + poiID +  PMPDataManager.getSharedPMPManager(context).getNSLPois().size());
        for (Pois poi : PMPDataManager.getSharedPMPManager(context).getNSLPois()) {
            if (poi.getId() == poiID) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Same first-match search over the response data's points of interest; returns null when no
     * entry has the ID.
     */
    public static Pois findPOIByPoiID(Context context, int poiID) {
        for (Pois poi : PMPDataManager.getSharedPMPManager(context).getResponseData().getPois()) {
            if (poi.getId() == poiID) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Returns the promotion stored under major in the static cache, building the cache from
     * devices and promotions when it is empty.
     */
    public static Promotions findPromotionByMajorID(Context context, int major) {

        // The cache is built only when it is empty and both the response data and its device list
        // exist; otherwise the lookup at the end reads whatever the map already holds, or null.
        if (promotionMap.size() == 0 && PMPDataManager.getSharedPMPManager(context).getResponseData() != null
                && PMPDataManager.getSharedPMPManager(context).getResponseData().getDevices() != null) {

            for (Devices devices : PMPDataManager.getSharedPMPManager(context).getResponseData().getDevices()) {

                // Device group IDs are read as doubles and compared with ==, so a promotion
                // matches only when its group ID is numerically equal.
                double devicesID = devices.getDeviceGroupId();

                for (Promotions promotions : PMPDataManager.getSharedPMPManager(context).getResponseData().getPromotions()) {
                    if (promotions.getDeviceGroupId() == devicesID) {
                        // Each device's first matching promotion is stored under the caller's
                        // major, and the inner scan then stops. A later device with a match
                        // overwrites the entry, so the entry ends up holding the match for the
                        // last device that had one.
                        promotionMap.put(major, promotions);
                        break;
                    }
                }
            }
        }
        // Returns null when nothing was stored for this major.
        return promotionMap.get(major);
    }

    /**
     * Returns the first promotion whose reference ID equals the point ID, or null when none does.
     */
    public static Promotions findPromotionByPOIID(Context context, int poiID) {

        for (Promotions promotions : PMPDataManager.getSharedPMPManager(context).getResponseData().getPromotions()) {
            if (promotions.getReferenceId() == poiID) {
                return promotions;
            }
        }
        return null;
    }

    public static float getFloatSharedPreferences(Context context, String key) {
        // Returns -1 when the key is absent from the preferences file chosen by
        // getSharedPreferences.
        return (Float) getSharedPreferences(context).getFloat(key, -1);
    }

    /**
     * Builds a new formatter on each call with the zh-HK locale and a fixed GMT+08:00 offset, so
     * formatting and parsing ignore the device time zone. Because each call gets its own instance,
     * callers never share one SimpleDateFormat.
     */
    public static SimpleDateFormat getHKTimeZoneDateFormat(String formate) {
        SimpleDateFormat df = new SimpleDateFormat(formate, new Locale("zh", "HK"));
        TimeZone timeZone = java.util.TimeZone.getTimeZone("GMT+08:00");
        df.setTimeZone(timeZone);
        return df;
    }

    // Content items expose getLanguageId/getContent, looked up by reflection
    public static String getLocalizedString(ArrayList<?> staticContentList) {
        // Returns the content of the first item whose language ID equals the configured one. A
        // null list gives an empty string, and an empty list gives the same empty initial value.
        if (staticContentList == null) return "";

        // keyString is overwritten with each item's content before the language check. When no
        // item matches, the result is the content of the last item whose getters were read, not an
        // empty string. For example, items (1, "A") and (2, "B") with configured ID 3 return "B".
        String keyString = "";
        int appSetting = PMPMapConfig.getSharedConfig().pmpGetLangId();

        for (Object staticContent : staticContentList) {

            double local;
            Class aClass = staticContent.getClass();
            Method getLanguageId = null;
            Method getContent = null;
            try {
                // The getters are looked up by name on each item's runtime class, so any element
                // type with public no-argument getLanguageId and getContent methods works. An item
                // without them is skipped after its stack trace is printed.
                getLanguageId = aClass.getMethod("getLanguageId");
                getContent = aClass.getMethod("getContent");
                local = (Double) getLanguageId.invoke(staticContent);
                keyString = (String) getContent.invoke(staticContent);
                // getLanguageId has to return a boxed Double; it is compared with the int setting
                // by numeric widening, so a language ID of 2.0 matches setting 2.
                if (appSetting == local) {
                    return keyString;
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return keyString;
    }

    public static String getLocalizedString(ArrayList<?> staticContentList, int langId) {
        if (staticContentList == null) return "";

        String keyString = "";
        int appSetting = PMPMapConfig.getSharedConfig().pmpGetLangId();
        // The configured language wins unless it is -1 and langId is not -1; only then does langId
        // replace it. For example, config -1 with langId 2 selects language 2, while config 1 with
        // langId 2 still selects language 1.
        if (appSetting != -1 || langId==-1){
        }
        else {
            appSetting = langId;
        }

        // From here the search, and the fallback to the last-read content, work the same as in the
        // single-argument overload.
        for (Object staticContent : staticContentList) {

            double local;
            Class aClass = staticContent.getClass();
            Method getLanguageId = null;
            Method getContent = null;
            try {
                getLanguageId = aClass.getMethod("getLanguageId");
                getContent = aClass.getMethod("getContent");
                local = (Double) getLanguageId.invoke(staticContent);
                keyString = (String) getContent.invoke(staticContent);
                if (appSetting == local) {
                    return keyString;
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return keyString;
    }

    /**
     * Categories are scanned in the data manager's order, and each is checked against the point's
     * category IDs. The result is therefore the earliest matching category in that order, not the
     * one for the point's first ID. For example, point IDs [5, 3] with categories ordered 3 then 5
     * return category 3. A null poi or no match gives null.
     */
    public static PoiCategories getPOICategoryByPoi(Context context, Pois poi) {
        if (poi != null) {
            for ( PoiCategories category : PMPDataManager.getSharedPMPManager(context).getResponseData().getPoiCategories()) {
                for (int poiCatID :poi.getPoiCategoryIds()){
                    // The category ID is cast to int before it is compared with the point's int
                    // IDs.
                    if (poiCatID == (int) category.getId()){
                        return category;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a databases folder under the app's external files directory when external storage is
     * mounted, creating it with mkdirs. The mkdirs result is ignored, so an existing folder is
     * fine. Otherwise the fixed internal path is returned. Both results end with a slash, so a
     * file name can be appended directly.
     */
    public static String getSaveDBPath(Context context) {
        String destPath = DEFAULT_DATABASE_LOCATION;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            destPath = context.getExternalFilesDir(null) + "/databases/";
            File f = new File(destPath);
            f.mkdirs();
        }
        return destPath;
    }

    /**
     * Picks the preferences file on the first call: "PMP_VI" when PMPVIManager reports the VI mode
     * as running, otherwise "PMP".
     */
    public static SharedPreferences getSharedPreferences(Context context) {

        // Because the instance is cached, the VI check runs only once; later calls return the same
        // file even when a different context is passed.
        if (preferences == null) {
            if (PMPVIManager.checkIsRunningVI(context)) {
                preferences = context.getSharedPreferences("PMP_VI", Context.MODE_PRIVATE);
            } else {
                preferences = context.getSharedPreferences("PMP", Context.MODE_PRIVATE);
            }
        }
        return preferences;
    }

    public static void setFloatSharedPreferences(Context context, String key, float value) {

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(key, value);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    /**
     * One Volley queue for every image load in this class. It is created from the context of the
     * first view that loads an image and is then kept.
     */
    private static RequestQueue queue;

    /**
     * Loads a remote image into the view, fitted within 512 by 512 in ARGB_8888. A null view, an
     * empty URL or a URL with no host leaves the view unchanged.
     */
    public static void setImageWithURL(final ImageView targetImage, String url) {

        if (null != targetImage && !TextUtils.isEmpty(url)) {
            // Relative or malformed strings such as "images/a.png" parse with a null host, so they
            // are dropped before any request is built.
            if (Uri.parse(url).getHost() == null) return;
            // Within this class a view only gets an ImageRequest tag after the request is queued, so queue
            // is already set when this runs. The previous request's tag, its URL, is passed to
            // queue.cancelAll before a new request is made for the same view.
            if (targetImage.getTag() instanceof ImageRequest) {
                queue.cancelAll(((ImageRequest) targetImage.getTag()).getTag());
            }

            Response.Listener<Bitmap> reponseListener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    // On success the decoded bitmap replaces whatever the view showed; Volley
                    // delivers the response on the main thread by default.
                    if (targetImage.getContext() != null && targetImage != null) {
                        targetImage.setImageBitmap(response);
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged, so the view keeps its previous image.
                    Log.e("ImageError", "Error:" + error);

                }
            };

            ImageRequest ir = new ImageRequest(
                    url,
                    reponseListener,
                    512,
                    512,
                    Bitmap.Config.ARGB_8888,
                    errorListener
            );


            // The URL is the request's tag, and that value is what queue.cancelAll receives when the view
            // is reused.
            ir.setTag(url);
            if (queue == null) {
                // The queue is built from this view's context, so the first caller's context backs
                // all later loads through any of the four variants.
                queue = Volley.newRequestQueue(targetImage.getContext());
            }
            queue.add(ir);
            // Tagging the view after queuing lets the next call on this view find and cancel this
            // request. For example, a recycled list row that switches URLs ends up showing only
            // the newest image.
            targetImage.setTag(ir);

        }
    }

    /**
     * Sets a bundled icon chosen by searchCatID and searchIndex, then starts the same network load
     * as setImageWithURL, so the icon shows until a downloaded bitmap replaces it.
     */
    public static void setImageWithURL_ForSC(final ImageView targetImage, String url, int searchCatID, String searchIndex) {

        // Only category 39 (index strings "1" to "8") and category 49 ("1" to "14") pick an icon;
        // any other combination leaves the view's current image.
        switch (searchCatID){
            case 39:
                switch (searchIndex) {
                    case "1":
                        targetImage.setImageResource(R.drawable.category_icon_banks);
                        break;
                    case "2":
                        targetImage.setImageResource(R.drawable.category_icon_convenience);
                        break;
                    case "3":
                        targetImage.setImageResource(R.drawable.category_icon_fashion);
                        break;
                    case "4":
                        targetImage.setImageResource(R.drawable.category_icon_food);
                        break;
                    case "5":
                        targetImage.setImageResource(R.drawable.category_icon_services);
                        break;
                    case "6":
                        targetImage.setImageResource(R.drawable.category_icon_health);
                        break;
                    case "7":
                        targetImage.setImageResource(R.drawable.category_icon_home);
                        break;
                    case "8":
                        targetImage.setImageResource(R.drawable.category_icon_other);
                        break;
                }
                break;
            case 49:
                switch (searchIndex){
                    case "1":
                        targetImage.setImageResource(R.drawable.category_icon_icentre);
                        break;
                    case "2":
                        targetImage.setImageResource(R.drawable.category_icon_postbox);
                        break;
                    case "3":
                        targetImage.setImageResource(R.drawable.category_icon_wifi);
                        break;
                    case "4":
                        targetImage.setImageResource(R.drawable.category_icon_mtrclub);
                        break;
                    case "5":
                        targetImage.setImageResource(R.drawable.category_icon_saver);
                        break;
                    case "6":
                        targetImage.setImageResource(R.drawable.category_icon_toilet);
                        break;
                    case "7":
                        targetImage.setImageResource(R.drawable.category_icon_cs);
                        break;
                    case "8":
                        targetImage.setImageResource(R.drawable.category_icon_police);
                        break;
                    case "9":
                        targetImage.setImageResource(R.drawable.category_icon_ticket);
                        break;
                    case "10":
                        targetImage.setImageResource(R.drawable.category_icon_lostoffice);
                        break;
                    case "11":
                        targetImage.setImageResource(R.drawable.category_icon_maps);
                        break;
                    case "12":
                        targetImage.setImageResource(R.drawable.category_icon_lift);
                        break;
                    case "13":
                        targetImage.setImageResource(R.drawable.category_icon_stair_lift);
                        break;
                    case "14":
                        targetImage.setImageResource(R.drawable.category_icon_self_service_point);
                        break;
                }
                break;

        }

        // The network part mirrors setImageWithURL: the same host check, cancelling by URL tag,
        // and a 512 by 512 request on the shared queue.
        if (null != targetImage && !TextUtils.isEmpty(url)) {
            if (Uri.parse(url).getHost() == null) return;
            if (targetImage.getTag() instanceof ImageRequest) {
                queue.cancelAll(((ImageRequest) targetImage.getTag()).getTag());
            }

            Response.Listener<Bitmap> reponseListener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    if (targetImage.getContext() != null && targetImage != null) {
                        targetImage.setImageBitmap(response);
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed load is only logged, so the icon set above stays in place.
                    Log.e("ImageError", "Error:" + error);

                }
            };

            ImageRequest ir = new ImageRequest(
                    url,
                    reponseListener,
                    512,
                    512,
                    Bitmap.Config.ARGB_8888,
                    errorListener
            );

            ir.setTag(url);
            if (queue == null) {
                queue = Volley.newRequestQueue(targetImage.getContext());
            }
            queue.add(ir);
            targetImage.setTag(ir);
        }
    }

    /**
     * Shows a category button drawable for IDs 39 and 46 to 50, then loads the URL over it. Unlike
     * setImageWithURL, the listeners here set that drawable again when the load does not end in a
     * bitmap.
     */
    public static void setImageWithURL_ForSCMain(final ImageView targetImage, String url, final int searchCatID) {

        switch (searchCatID) {
            case 46:
                targetImage.setImageResource(R.drawable.btn_search_cat_station);
                break;
            case 47:
                targetImage.setImageResource(R.drawable.btn_search_cat_landmark);
                break;
            case 48:
                targetImage.setImageResource(R.drawable.btn_search_cat_platform);
                break;
            case 49:
                targetImage.setImageResource(R.drawable.btn_search_cat_station_facilities);
                break;
            case 50:
                targetImage.setImageResource(R.drawable.btn_search_cat_exit);
                break;
            case 39:
                targetImage.setImageResource(R.drawable.btn_search_cat_shops);
                break;
        }

        if (null != targetImage && !TextUtils.isEmpty(url)) {
            if (Uri.parse(url).getHost() == null) return;
            if (targetImage.getTag() instanceof ImageRequest) {
                queue.cancelAll(((ImageRequest) targetImage.getTag()).getTag());
            }

            Response.Listener<Bitmap> reponseListener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    // Getting a context takes the bitmap branch; only when getContext returns null
                    // does the switch below set the category drawable again.
                    if (targetImage.getContext() != null && targetImage != null) {
                        targetImage.setImageBitmap(response);
                        return;
                    } else {
                        switch (searchCatID) {
                            case 46:
                                targetImage.setImageResource(R.drawable.btn_search_cat_station);
                                break;
                            case 47:
                                targetImage.setImageResource(R.drawable.btn_search_cat_landmark);
                                break;
                            case 48:
                                targetImage.setImageResource(R.drawable.btn_search_cat_platform);
                                break;
                            case 49:
                                targetImage.setImageResource(R.drawable.btn_search_cat_station_facilities);
                                break;
                            case 50:
                                targetImage.setImageResource(R.drawable.btn_search_cat_exit);
                                break;
                            case 39:
                                targetImage.setImageResource(R.drawable.btn_search_cat_shops);
                                break;
                        }
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("ImageError", "Error:" + error);
                    // On error the category drawable is set again, so the view ends on the bundled
                    // button after a failed download.
                    switch (searchCatID) {
                        case 46:
                            targetImage.setImageResource(R.drawable.btn_search_cat_station);
                            break;
                        case 47:
                            targetImage.setImageResource(R.drawable.btn_search_cat_landmark);
                            break;
                        case 48:
                            targetImage.setImageResource(R.drawable.btn_search_cat_platform);
                            break;
                        case 49:
                            targetImage.setImageResource(R.drawable.btn_search_cat_station_facilities);
                            break;
                        case 50:
                            targetImage.setImageResource(R.drawable.btn_search_cat_exit);
                            break;
                        case 39:
                            targetImage.setImageResource(R.drawable.btn_search_cat_shops);
                            break;
                    }

                }
            };

            ImageRequest ir = new ImageRequest(
                    url,
                    reponseListener,
                    512,
                    512,
                    Bitmap.Config.ARGB_8888,
                    errorListener
            );

            // Same URL tag, shared queue and view tagging as setImageWithURL, so the cancel step
            // works the same way across the variants.
            ir.setTag(url);
            if (queue == null) {
                queue = Volley.newRequestQueue(targetImage.getContext());
            }
            queue.add(ir);
            targetImage.setTag(ir);

        }
    }

    /**
     * Same flow as setImageWithURL_ForSCMain, but with the search-result icon set for IDs 39 and
     * 46 to 50.
     */
    public static void setImageWithURL_ForSearch(final ImageView targetImage, String url, final int poiCatID) {

        switch (poiCatID) {
            case 46:
                targetImage.setImageResource(R.drawable.icon_search_result_station);
                break;
            case 47:
                targetImage.setImageResource(R.drawable.icon_search_result_landmark);
                break;
            case 48:
                targetImage.setImageResource(R.drawable.icon_search_result_platform);
                break;
            case 49:
                targetImage.setImageResource(R.drawable.icon_search_result_facilities);
                break;
            case 50:
                targetImage.setImageResource(R.drawable.icon_search_result_exit);
                break;
            case 39:
                targetImage.setImageResource(R.drawable.icon_search_result_shops);
                break;
        }

        if (null != targetImage && !TextUtils.isEmpty(url)) {
            if (Uri.parse(url).getHost() == null) return;
            if (targetImage.getTag() instanceof ImageRequest) {
                queue.cancelAll(((ImageRequest) targetImage.getTag()).getTag());
            }

            Response.Listener<Bitmap> reponseListener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    if (targetImage.getContext() != null && targetImage != null) {
                        targetImage.setImageBitmap(response);
                        return;
                    } else {
                        switch (poiCatID) {
                            case 46:
                                targetImage.setImageResource(R.drawable.icon_search_result_station);
                                break;
                            case 47:
                                targetImage.setImageResource(R.drawable.icon_search_result_landmark);
                                break;
                            case 48:
                                targetImage.setImageResource(R.drawable.icon_search_result_platform);
                                break;
                            case 49:
                                targetImage.setImageResource(R.drawable.icon_search_result_facilities);
                                break;
                            case 50:
                                targetImage.setImageResource(R.drawable.icon_search_result_exit);
                                break;
                            case 39:
                                targetImage.setImageResource(R.drawable.icon_search_result_shops);
                                break;
                        }
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Sets the search-result icon again before logging; unknown IDs fall to
                    // default and leave the view as it is.
                    switch (poiCatID) {
                        case 46:
                            targetImage.setImageResource(R.drawable.icon_search_result_station);
                            break;
                        case 47:
                            targetImage.setImageResource(R.drawable.icon_search_result_landmark);
                            break;
                        case 48:
                            targetImage.setImageResource(R.drawable.icon_search_result_platform);
                            break;
                        case 49:
                            targetImage.setImageResource(R.drawable.icon_search_result_facilities);
                            break;
                        case 50:
                            targetImage.setImageResource(R.drawable.icon_search_result_exit);
                            break;
                        case 39:
                            targetImage.setImageResource(R.drawable.icon_search_result_shops);
                            break;
                        default:
                            break;
                    }

                    Log.e("ImageError", "Error:" + error);
                }
            };

            ImageRequest ir = new ImageRequest(
                    url,
                    reponseListener,
                    512,
                    512,
                    Bitmap.Config.ARGB_8888,
                    errorListener
            );

            ir.setTag(url);
            if (queue == null) {
                queue = Volley.newRequestQueue(targetImage.getContext());
            }
            queue.add(ir);
            // The view keeps this request as its tag until the next call on the same view cancels
            // it.
            targetImage.setTag(ir);

        }
    }

    /**
     * Parses the string as a JSON object and passes it to the data manager's setNslPois. Invalid
     * JSON is printed and the data manager is not called.
     */
    public static void setNSLPois(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            PMPDataManager.getSharedPMPManager(context).setNslPois(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Packs shop-screen arguments into an Android Bundle and reads them back, storing categories and
 * category lists as Gson JSON strings and station values as plain strings under fixed keys. The
 * three builders share keys, so each reader works whichever builder filled the bundle, and a key a
 * builder did not write falls back to the reader's default. Readers accept a null bundle and
 * return an empty list, false or null instead of failing.
 */
package app.shop;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopArgs {
    private static Gson gson = new Gson();
    /**
     * Writes only the category list, the selected category and the station alias. The alias uses
     * the same key as buildShopArgsWithAlias, so getSelectedStationAlias reads either. Null lists
     * and categories are left out, and so are null or empty aliases.
     */
    public static Bundle buildWelraRiaArgs(String station,
                                              WelraRiaCategory selectedCategory,
                                              List<WelraRiaCategory> all) {
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        if(all!=null) {
            bundle.putString("SHOP_CATEGORY_LIST", gson.toJson(all));
        }
        if(selectedCategory!=null) {
            bundle.putString("SHOP_SELECTED_CATEGORY", gson.toJson(selectedCategory));
        }
        if (!TextUtils.isEmpty(station)) {
            bundle.putString("SHOP_SELECTED_STATION_ALIAS", station);
        }
        return bundle;
    }

    public static Bundle buildFullShopArgs(String selectedStationId,
                                       String selectedStation,
                                       WelraRiaCategory selectedCategory,
                                       List<WelraRiaCategory> all,
                                       boolean disablePointEarn,
                                       List<WelraRiaCategory> categoryCanOnly) {
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        if(selectedStationId!=null) {
            bundle.putString("SHOP_SELECTED_STATION_ID", selectedStationId);
        }
        if(all!=null) {
            bundle.putString("SHOP_CATEGORY_LIST", gson.toJson(all));
        }
        if(selectedCategory!=null) {
            bundle.putString("SHOP_SELECTED_CATEGORY", gson.toJson(selectedCategory));
        }
        if(selectedStation!=null) {
            bundle.putString("SHOP_SELECTED_STATION", selectedStation);
        }

        // Written unconditionally, unlike the other keys, so a bundle from this builder always
        // answers isPointEarnDisabled with the passed value; bundles from the other builders fall
        // back to false.
        bundle.putBoolean("SHOP_DISABLE_POINT_EARN", disablePointEarn);

        if(categoryCanOnly!=null) {
            bundle.putString("SHOP_CATEGORY_ONLY", gson.toJson(categoryCanOnly));

        }
        return bundle;
    }

    public static Bundle buildShopArgsWithAlias(String selectedStationId,
                                           String selectedStation,
                                           String alias,
                                           WelraRiaCategory selectedCategory,
                                           List<WelraRiaCategory> all) {

        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        if(selectedStationId!=null) {
            bundle.putString("SHOP_SELECTED_STATION_ID", selectedStationId);
        }
        if(all!=null) {
            bundle.putString("SHOP_CATEGORY_LIST", gson.toJson(all));
        }
        if(selectedCategory!=null) {
            bundle.putString("SHOP_SELECTED_CATEGORY", gson.toJson(selectedCategory));
        }
        // Station id and name are skipped only when null, so an empty string is still stored,
        // whereas the alias below is also skipped when empty.
        if(selectedStation!=null) {
            bundle.putString("SHOP_SELECTED_STATION", selectedStation);
        }
        if (!TextUtils.isEmpty(alias)) {
            bundle.putString("SHOP_SELECTED_STATION_ALIAS", alias);
        }

        return bundle;

    }

    public static List<WelraRiaCategory> getCategoryOnlyList(Bundle bundle) {
        List<WelraRiaCategory> categoryList = new ArrayList<>();
        if(bundle!=null) {
            String data = bundle.getString("SHOP_CATEGORY_ONLY","");
            // The TypeToken keeps the element type that erasure would otherwise lose, so Gson
            // builds WelraRiaCategory objects rather than untyped values.
            Type type = new TypeToken<List<WelraRiaCategory>>(){}.getType();
            // If no list was stored, the default empty string reaches Gson, which returns null for
            // empty input. The caller then gets null rather than the empty list made above; that
            // empty list is returned only for a null bundle.
            categoryList = gson.fromJson(data, type);
        }
        return categoryList;
    }

    public static List<WelraRiaCategory> getCategoryList(Bundle bundle) {
        List<WelraRiaCategory> categoryList = new ArrayList<>();
        if(bundle!=null) {
            String data = bundle.getString("SHOP_CATEGORY_LIST","");
            Type type = new TypeToken<List<WelraRiaCategory>>(){}.getType();
            categoryList = gson.fromJson(data, type);
        }
        return categoryList;
    }

    public static boolean isPointEarnDisabled(Bundle bundle) {
        if(bundle!=null) {
          return bundle.getBoolean("SHOP_DISABLE_POINT_EARN", false);
        }
        return false;
    }

    public static List<WelraRiaCategory> getSelectedCategoryList(Bundle bundle) {
        List<WelraRiaCategory> categoryList = new ArrayList<>(1);
        if(bundle!=null) {
            String data = bundle.getString("SHOP_SELECTED_CATEGORY","");
            // Checking for empty data before parsing means a missing key yields an empty list and
            // a present one yields a list of exactly one category.
            if(data!=null && !data.isEmpty()) {
                WelraRiaCategory category = gson.fromJson(data, WelraRiaCategory.class);
                categoryList.add(category);
            }
        }
        return categoryList;
    }

    public static String getSelectedStationName(Bundle bundle) {
        if(bundle!=null) {
            // A missing key gives an empty string, but a null bundle gives null, so callers may
            // see either.
            return bundle.getString("SHOP_SELECTED_STATION","");
        }
        return null;
    }

    public static String getSelectedStationAlias(Bundle bundle) {
        if(bundle!=null) {
            return bundle.getString("SHOP_SELECTED_STATION_ALIAS","");
        }
        return null;
    }
}

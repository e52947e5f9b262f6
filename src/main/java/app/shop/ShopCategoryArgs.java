/*
 * Carries a selected and a full category list between screens as Gson JSON strings in a Bundle and
 * reads them back. The full list is reordered by ShopCategorySorter on every read, while the
 * selected list keeps its stored order.
 */
package app.shop;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.ShopCategorySorter;

public class ShopCategoryArgs {

    private static Gson gson = new Gson();
    public static Bundle buildCategoryArgs(List<WelraRiaCategory> selected,List<WelraRiaCategory> all) {
        Gson gson = new Gson();
        Bundle bundle = new Bundle();

        // Both lists are written without null checks, so a null list is stored as the JSON text
        // null and read back as null.
        bundle.putString("SHOP_SELECTED_CATEGORY_LIST", gson.toJson(selected));

        bundle.putString("SHOP_ALL_CATEGORY_LIST", gson.toJson(all));
        return bundle;
    }

    public static List<WelraRiaCategory> getAllCategoryList(Bundle bundle) {
        List<WelraRiaCategory> categoryList = new ArrayList<>();
        if(bundle!=null) {
            String data = bundle.getString("SHOP_ALL_CATEGORY_LIST","");
            Type type = new TypeToken<List<WelraRiaCategory>>(){}.getType();
            categoryList = gson.fromJson(data, type);
        }
        // Sorting runs on whatever the branch above produced, including the empty list left in
        // place when the bundle is null.
        ShopCategorySorter.sortCategories(categoryList);
        return categoryList;
    }

    public static List<WelraRiaCategory> getSelectedCategoryList(Bundle bundle) {
        List<WelraRiaCategory> categoryList = new ArrayList<>();
        if(bundle!=null) {
            String data = bundle.getString("SHOP_SELECTED_CATEGORY_LIST","");
            Type type = new TypeToken<List<WelraRiaCategory>>(){}.getType();
            categoryList = gson.fromJson(data, type);
        }
        return categoryList;
    }
}

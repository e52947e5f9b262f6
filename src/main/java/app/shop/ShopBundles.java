/*
 * Packs shop navigation arguments into a Bundle and reads them back. The category list and the
 * selected category travel as Gson JSON strings, and the station alias as plain text, under keys
 * shared by the builder and the getters.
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

public class ShopBundles{

	private static Gson gson = new Gson();

	public static Bundle buildShopBundle(String stationAlias,WelraRiaCategory leaf,List shopCategories){

		Gson gson = new Gson();
		Bundle bundle = new Bundle();
		if(shopCategories != null){
			bundle.putString("SHOP_CATEGORY_LIST",gson.toJson(shopCategories));
		}
		if(leaf != null){
			bundle.putString("SHOP_SELECTED_CATEGORY",gson.toJson(leaf));
		}
		// An empty alias is not stored, so getSelectedStationAlias then returns the "" default.
		if(!TextUtils.isEmpty(stationAlias)){
			bundle.putString("SHOP_SELECTED_STATION_ALIAS",stationAlias);
		}
		return bundle;
	}

	public static List getShopCategories(Bundle args){

		List result = new ArrayList<>();
		if (args != null) {
			String jsonString = args.getString ("SHOP_CATEGORY_LIST", "");
			Type type = new TypeToken<List<WelraRiaCategory>>(){}.getType();
			// A missing key yields "", for which Gson returns null, so callers can get null rather
			// than an empty list when args is present.
			result = gson.fromJson (jsonString, type);
		}
		return result;
	}

	public static List getSelectedCategory(Bundle args){

		// Holds zero or one category; empty when args is null or no selection was stored.
		List result = new ArrayList(1);
		if (args != null) {
			String jsonString = args.getString ("SHOP_SELECTED_CATEGORY", "");
			if (jsonString != null && !jsonString.isEmpty ()) {
				WelraRiaCategory c = gson.fromJson (jsonString, WelraRiaCategory.class);
				result.add (c);
			}
		}
		return result;
	}

	public static String getSelectedStationAlias(Bundle args){
		return args != null?args.getString ("SHOP_SELECTED_STATION_ALIAS","") : null;
	}
}

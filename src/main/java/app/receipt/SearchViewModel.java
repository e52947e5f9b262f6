/*
 * Filters a string list by the text posted to sourceData. FilterLiveData rebuilds its list of
 * (index, item) pairs whenever the query or the items change. districtItems and searchType are
 * static and shared by every instance. When districtItems is set, an item also matches if any of
 * its district values contains the query. init sets the search hint from fragmentTitle and fills
 * the district key map.
 */
package app.receipt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchViewModel extends ViewModel {
    public static ArrayList districtItems;
    /**
     * Static, so the static nested FilterLiveData can read it.
     */
    public static String searchType = "";

    public boolean expanded = false;
    public MutableLiveData searchHint = new MutableLiveData();
    public String fragmentTitle = "";
    private String[] items = null;
    public MutableLiveData<String> sourceData = new MutableLiveData<>();

    public FilterLiveData filteredResults = new FilterLiveData(sourceData);
    public String searchQuery = "";
    public String[] categories = null;
    public HashMap<String, String> districtNames = new HashMap<String, String>();

    public String[] getItems() {
        return items;
    }
    public void setItems(String[] items) {
        this.items = items;
        // The filter refreshes right away with the current query.
        filteredResults.setItems(items);
    }

    public void setSearchType(String searchType) {
        SearchViewModel.searchType = searchType;
    }

    public void updateSearchHint() {
        // fragmentTitle must already be set; any title other than the first two gets the merchant
        // hint.
        Context context = MTRMobileApplication.getCurrentActivity();
        if (fragmentTitle.equals(context.getString(R.string.v3_select_mall_fragment_title_2))) {
            searchHint.setValue(context.getString(R.string.v3_select_mall_search_hint));
        } else if (fragmentTitle.equals(context.getString(R.string.v3_select_station_fragment_title))) {
            searchHint.setValue(context.getString(R.string.v3_select_station_search_hint));
        } else {
            searchHint.setValue(context.getString(R.string.v3_select_merchant_search_hint));
        }
    }

    public void init() {
        updateSearchHint();
        districtNames.put("KLN", "v3_district_kln");
        districtNames.put("HK", "v3_district_hk");
        districtNames.put("NT", "v3_district_nt");
    }

    public static class FilterLiveData extends MediatorLiveData<List> {
        private String[] items;
        private String query = "";
        void setItems(String[] items) {
            this.items = items;
            refresh();
        }
        FilterLiveData(LiveData src) {
            // Each value posted to sourceData becomes the query, so values must be strings; the
            // starting query "" matches every item, because contains("") is true.
            addSource(src, value -> setQuery((String) value));
        }

        private void setQuery(String query) {
            this.query = query;
            refresh();
        }

        private List buildResults() {
            List results = new ArrayList(items != null ? items.length : 0);
            if (items == null || districtItems == null) {
                if (items != null) {
                    // For a mall search with a query, a (0,"result") header comes first and items
                    // equal to "district" are dropped; items ["district","Mall A"] with query
                    // "mall" give [(0,"result"),(1,"Mall A")].
                    boolean showResult = !this.query.isEmpty() && searchType.equals("mall");
                    if (showResult) {
                        results.add(new Pair<>(0, "result"));
                    }
                    for (int i = 0; i < items.length; i++) {
                        String item = items[i];
                        if (!showResult || !item.equals("district")) {
                            if (item.toLowerCase().contains(this.query.toLowerCase())) {
                                results.add(new Pair<>(i, item));
                            }
                        }
                    }
                }
                return results;
            }
            // districtItems is read by the same index as items, so it needs at least items.length
            // entries. Item "Shop X" with values ["Tsuen Wan"] and query "tsuen" is added once,
            // because break stops the inner loop.
            for (int i = 0; i < items.length; i++) {
                String item = items[i];
                List valueList = (List) districtItems.get(i);
                if (valueList != null && valueList.size() > 0) {
                    for (int j = 0; j < valueList.size(); j++) {
                        String value = (String) valueList.get(j);
                        if (item.toLowerCase().contains(this.query.toLowerCase()) || value.toLowerCase().contains(this.query.toLowerCase())) {
                            results.add(new Pair<>(i, item));
                            break;
                        }
                    }
                } else if (TextUtils.isEmpty(this.query) || item.toLowerCase().contains(this.query.toLowerCase())) {
                    results.add(new Pair<>(i, item));
                }
            }
            return results;
        }

        private void refresh() {
            // setValue is the LiveData main-thread setter, so setItems and sourceData updates must
            // come from the main thread.
            setValue(buildResults());
        }
    }
}

package app.ixdara;

import android.content.Context;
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

public class SelectSearchViewModel extends ViewModel {
    public boolean isFiltered = false;
    public MutableLiveData<String> searchHint = new MutableLiveData<>();
    private String[] items = null;
    public String title = "";
    public MutableLiveData<String> searchQuery = new MutableLiveData<>();
    /**
     * searchQuery must be declared above this line. Field initializers run in declaration order,
     * and every new query rebuilds the results.
     */
    public SearchResults resultsList = new SearchResults(searchQuery);
    public String query = "";
    public String[] districts = null;
    public HashMap<String, String> districtKeys = new HashMap<String, String>();

    /**
     * LiveData that matches a filter string against a list of strings and
     * provides the list entries along with their indices that match the filter.
     */
    public static class SearchResults extends MediatorLiveData<List<Pair<Integer, String>>> {
        private String[] items;
        private String filter = "";

         SearchResults(LiveData<String> source) {
            addSource(source, this::setFilter);
        }

        private void setFilter(String filter) {
            this.filter = filter;
            refresh();
        }

        private List<Pair<Integer, String>> buildResults() {
            List<Pair<Integer, String>> list = new ArrayList<>(items != null ? items.length : 0);
            // The grouped branch runs whenever the static districtGroups is set. It needs at least
            // items.length entries, because index i is read for every item.
            if (items != null && districtGroups != null) {
                // an item matches by its own text or by one of its districts; items without districts always match
                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    List<String> districts = districtGroups.get(i);
                    if (districts != null && districts.size() > 0) {
                        for (int j = 0; j < districts.size(); j++) {
                            String district = districts.get(j);
                            // Matching is case-insensitive substring matching, so an empty filter
                            // matches every item. The break adds each item at most once, even if
                            // several districts match.
                            if (item.toLowerCase().contains(filter.toLowerCase()) || district.toLowerCase().contains(filter.toLowerCase())) {
                                list.add(new Pair<>(i, item));
                                break;
                            }
                        }
                    } else {
                            list.add(new Pair<>(i, item));
                    }
                }
                return list;
            }
            if (items != null) {
                // When a filter is typed in the mall category (malls grouped under district
                // headers, as the receipt search picks it), a (0, "result") entry is put first. Any item equal to "district" is then dropped. currentCategory must not be
                // null here.
                Boolean isWithin = !filter.isEmpty() && currentCategory.equals("mall");
                if(isWithin) {
                    list.add(new Pair<>(0,"result"));
                }
                for (int i = 0; i < items.length; i++) {
                    String item = items[i];
                    if(!isWithin || !item.equals("district")) {
                        if (item.toLowerCase().contains(filter.toLowerCase())) {
                            list.add(new Pair<>(i, item));
                        }
                    }
                }
            }
            return list;
        }

        /**
         * Set the list of strings to match, and refresh the results.
         * @param items the strings to match against; may be null to signify an empty list
         */
         void setItems(String[] items) {
            this.items = items;
            refresh();
        }

        private void refresh() {
            setValue(buildResults());
        }
    }

    /**
     * Static, so it is shared by every instance. Changing it does not refresh existing results
     * until the items or the query change.
     */
    public static ArrayList<List<String>> districtGroups;
    /**
     * Static and shared across instances. setCategory does not rebuild results by itself.
     */
    public static String currentCategory = "";

    public void setItems(String[] itemsS) {
        // The same array is kept for getItems and handed to the results.
        items = itemsS;
        this.resultsList.setItems(items);
    }

    public void updateSearchHint() {
        // Requires a current activity. The title must come from the same string resources; any
        // other title gets the merchant hint.
        Context context = MTRMobileApplication.getCurrentActivity();
        if (title.equals(context.getString(R.string.v3_select_mall_fragment_title_2))) {
            searchHint.setValue(context.getString(R.string.v3_select_mall_search_hint));
        } else if (title.equals(context.getString(R.string.v3_select_station_fragment_title))) {
            searchHint.setValue(context.getString(R.string.v3_select_station_search_hint));
        } else {
            searchHint.setValue(context.getString(R.string.v3_select_merchant_search_hint));
        }
    }

    public void init() {
        updateSearchHint();
        districtKeys.put("KLN", "v3_district_kln");
        districtKeys.put("HK", "v3_district_hk");
        districtKeys.put("NT", "v3_district_nt");
    }

    public String[] getItems() {
        return items;
    }

    public String getCategory() {
        return currentCategory;
    }

    public void setCategory(String category) {
        currentCategory = category;
    }
}

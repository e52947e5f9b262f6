/*
 * Runs nine searches from one keyword and derives per-category empty flags and a combined loading
 * state from their results. Writing keyword makes each switchMap call its static search helper,
 * which asks the shared SearchRepository for a new LiveData of Resource2 results; keywordValid
 * follows the same keyword. The two FormValidator fields are built after all result fields. Their
 * init methods subscribe to those results and to keyword, recording booleans by string key. Views
 * read the result LiveDatas for lists and the two validators for empty and loading state.
 */
package app.station2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import java.util.List;

import app.deeplink.SearchRepository;

public class SearchViewModel extends ViewModel {
    /**
     * Raw type: callers should post String values, since keywordValid's lambda and each search
     * helper take a String.
     */
    public MutableLiveData keyword = new MutableLiveData();
    /**
     * True only for a non-null, non-empty keyword; for example "" and null both map to false,
     * "Central" to true.
     */
    public LiveData<Boolean> keywordValid = Transformations.map(keyword, (String s) -> TextUtils.isEmpty(s) != true);
    /**
     * Each switchMap drops the previous search LiveData when keyword changes, so a late reply for
     * an old keyword no longer reaches observers of stationResults; the eight fields below behave
     * the same way.
     */
    public LiveData stationResults= Transformations.switchMap(keyword, SearchViewModel::searchStations);
    public LiveData lrStationResults= Transformations.switchMap(keyword, SearchViewModel::searchLrStations);
    public LiveData functionResults= Transformations.switchMap(keyword, SearchViewModel::searchFunctions);
    public LiveData mtrMallResults= Transformations.switchMap(keyword, SearchViewModel::searchMtrMalls);
    public LiveData newsResults= Transformations.switchMap(keyword, SearchViewModel::searchNews);
    public LiveData poiResults= Transformations.switchMap(keyword, SearchViewModel::searchPois);
    public LiveData facilityTypeResults= Transformations.switchMap(keyword, SearchViewModel::searchFacilityTypes);
    public LiveData welraRiaResults= Transformations.switchMap(keyword, SearchViewModel::searchStationShops);
    public LiveData mallShopResults= Transformations.switchMap(keyword, SearchViewModel::searchMallShops);

    /**
     * The concatenation turns a null keyword into the text "null" instead of passing null on; the
     * other helpers below do the same.
     */
    private static LiveData searchStations(String keyword) {
        return SearchRepository.getInstance().searchHRStations("" + keyword);
    }

    private static LiveData searchLrStations(String keyword) {
        return SearchRepository.getInstance().searchStations("" + keyword);
    }

    private static LiveData searchFunctions(String keyword) {
        return SearchRepository.getInstance().searchFunctions("" + keyword);
    }

    private static LiveData searchMtrMalls(String keyword) {
        return SearchRepository.getInstance().searchMalls("" + keyword);
    }

    private static LiveData searchNews(String keyword) {
        return SearchRepository.getInstance().searchSurveys("" + keyword);
    }

    private static LiveData searchPois(String keyword) {
        return SearchRepository.getInstance().loadStationSignage("" + keyword);
    }

    private static LiveData searchFacilityTypes(String keyword) {
        return SearchRepository.getInstance().searchFacilities("" + keyword);
    }

    /**
     * Both shop helpers here pass the flags (true, true, false), while StationDetailViewModel
     * calls the same repository methods with (false, false, true).
     */
    private static LiveData searchStationShops(String keyword) {
        return SearchRepository.getInstance().searchMallShops("" + keyword, true, true, false);
    }

    private static LiveData searchMallShops(String keyword) {
        return SearchRepository.getInstance().searchShops("" + keyword, true, true, false);
    }

    //MARK: FormValidator
    public FormValidator emptyStateMediator = new SearchEmptyStateMediator();
    /**
     * Both mediator fields must stay declared after every result field. Instance fields are
     * initialized in textual order and the mediators read the results while being constructed, so
     * moving them up would hand addSource null sources.
     */
    public FormValidator loadingStateMediator = new SearchLoadingStateMediator();

    // Inner classes so the enclosing view model is already reachable while FormValidator is constructed
    class SearchEmptyStateMediator extends FormValidator {

        /**
         * Registers one handler per result LiveData plus keyword; each handler overwrites only its
         * own named flag, so each flag reflects the latest value its source emitted.
         */
        @Override
        protected void init() {
            addSource(SearchViewModel.this.stationResults, this::updateEmptyStations);
            addSource(SearchViewModel.this.lrStationResults, this::updateEmptyLrStations);
            addSource(SearchViewModel.this.functionResults, this::updateEmptyFunctions);
            addSource(SearchViewModel.this.mtrMallResults, this::updateEmptyMtrMalls);
            addSource(SearchViewModel.this.newsResults, this::updateEmptyNews);
            addSource(SearchViewModel.this.poiResults, this::updateEmptyPoi);
            addSource(SearchViewModel.this.welraRiaResults, this::updateEmptyStationShops);
            addSource(SearchViewModel.this.mallShopResults, this::updateEmptyMallShops);
            addSource(SearchViewModel.this.facilityTypeResults, this::updateSearchFacilities);
            addSource(SearchViewModel.this.keyword, this::updateHasKeyword);
        }


        /**
         * Same test as keywordValid, stored here under hasKeyword next to the empty flags.
         */
        private void updateHasKeyword(String keyword) {
            set("hasKeyword", !TextUtils.isEmpty(keyword));
        }


        /**
         * Marks a category empty only once a result with a non-null, zero-length list arrives; a
         * null resource or null data leaves the flag false. Example: data [] sets true, while data
         * [a, b] or null sets false. The eight handlers below repeat this rule with their own
         * keys.
         */
        private void updateEmptyStations(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyStations", isEmpty);
        }

        private void updateEmptyLrStations(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyLRStations", isEmpty);
        }

        private void updateEmptyFunctions(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyFunctions", isEmpty);
        }

        private void updateEmptyMtrMalls(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyMTRMalls", isEmpty);
        }

        /**
         * Fed by newsResults, which come from the repository's survey search.
         */
        private void updateEmptyNews(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyNews", isEmpty);
        }

        private void updateEmptyPoi(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyPOI", isEmpty);
        }

        private void updateEmptyStationShops(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyWelraRia", isEmpty);
        }

        private void updateEmptyMallShops(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("emptyMallShop", isEmpty);
        }

        /**
         * Unlike the other handlers, its key has no "empty" prefix, yet it still stores true only
         * for an empty list.
         */
        private void updateSearchFacilities(Resource2 resource) {
            Boolean isEmpty = false;
            if (resource != null) {
                List data = (List) resource.data;
                if (data != null) {
                    if (data.size() == 0) {
                        isEmpty = true;
                    }
                }
            }
            set("searchFacilities", isEmpty);
        }

    }

    class SearchLoadingStateMediator extends FormValidator {

        /**
         * Subscribes to the same nine results and keyword as the empty-state mediator, but records
         * whether each Resource2 is in LOADING status.
         */
        @Override
        protected void init() {
            addSource(SearchViewModel.this.stationResults, this::updateStationsLoading);
            addSource(SearchViewModel.this.lrStationResults, this::updateLrStationsLoading);
            addSource(SearchViewModel.this.functionResults, this::updateFunctionsLoading);
            addSource(SearchViewModel.this.mtrMallResults, this::updateMtrMallsLoading);
            addSource(SearchViewModel.this.newsResults, this::updateNewsLoading);
            addSource(SearchViewModel.this.poiResults, this::updatePoiLoading);
            addSource(SearchViewModel.this.welraRiaResults, this::updateWelraRiaLoading);
            addSource(SearchViewModel.this.mallShopResults, this::updateMallShopLoading);
            addSource(SearchViewModel.this.facilityTypeResults, this::updateFacilityTypeLoading);
            addSource(SearchViewModel.this.keyword, this::updateHasKeyword);
        }

        /**
         * True only when a keyword is present and at least one of four searches (stations,
         * functions, malls or news) is loading. Example: with keyword "Tsim", stationsLoading
         * false and newsLoading true, the result is true; clear the keyword and it becomes false
         * whatever is loading.
         */
        @Override
        protected boolean resolve() {
            return
                get("hasKeyword") &&
                (
                    get("stationsLoading") ||
                    get("functionsLoading") ||
                    get("mtrMallsLoading") ||
                    get("newsLoading")
                );
        }

        private void updateHasKeyword(String keyword) {
            set("hasKeyword", !TextUtils.isEmpty(keyword));
        }

        /**
         * A null resource counts as not loading, so a search that has not emitted yet does not
         * raise the loading state.
         */
        private void updateStationsLoading(Resource2 resource) {
            set("stationsLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        private void updateLrStationsLoading(Resource2 resource) {
            set("lrStationsLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        private void updateFunctionsLoading(Resource2 resource) {
            set("functionsLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        private void updateMtrMallsLoading(Resource2 resource) {
            set("mtrMallsLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        private void updateNewsLoading(Resource2 resource) {
            set("newsLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        /**
         * poiLoading is stored but, like the LR station, WelraRia, mall shop and facility type
         * flags, is not read by resolve, so these five searches never make the combined state
         * report loading.
         */
        private void updatePoiLoading(Resource2 resource) {
            set("poiLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        private void updateWelraRiaLoading(Resource2 resource) {
            set("welraRiaLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        private void updateMallShopLoading(Resource2 resource) {
            set("mallShopLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

        private void updateFacilityTypeLoading(Resource2 resource) {
            set("facilityTypeLoading", resource != null && resource.status == Resource2.Status.LOADING);
        }

    }
}

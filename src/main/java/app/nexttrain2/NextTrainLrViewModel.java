/*
 * Backs a light-rail route search. observeRoutes fetches the route list and stores each successful
 * result in routesResponse, while detaching any earlier observer. filterRoutes builds a new
 * response from that stored list that keeps only the routes matching a search key, and publishes
 * it on filteredRoutes. Regular and special routes are filtered separately. A route matches on its
 * number or display code, on either description, or on the name of any station in its first two
 * trips. Filtering works only on data already received, so observeRoutes must have delivered a
 * result first.
 */
package app.nexttrain2;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRRoutesApiResponse;
import com.fenbetec.mtrmobile.tools.TextConverter;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;

import java.util.ArrayList;
import java.util.List;

import app.nexttrain.NextTrainApi;
import utilV2.AppLogger;

@SuppressWarnings({"WeakerAccess"})
public class NextTrainLrViewModel extends ViewModel {

    // Holds the last key passed to filterRoutes, so a bound view shows the current search.
    public ObservableField<String> searchText = new ObservableField<>("");

    public MutableLiveData<Object> routesResponse = new MutableLiveData<>();
    public MutableLiveData<Object> filteredRoutes = new MutableLiveData<>();

    // The source and observer of the current route fetch, kept so they can be detached on refetch
    // or when the model is cleared.
    private LiveData routesSource;
    private Observer<Resource> routesObserver;

    public void observeRoutes() {
        // Detaches the previous observer so that repeated calls do not leave several observers
        // writing to routesResponse.
        if (routesSource != null && routesObserver != null) {
            routesSource.removeObserver(routesObserver);
        }
        routesObserver = new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                if (resource == null)
                    return;
                // Only successful results with data are stored; loading and error updates leave
                // the previous routes in place.
                if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                    routesResponse.setValue((LSNextTrainLRRoutesApiResponse) resource.data);
                }
            }
        };
        routesSource = NextTrainApi.getInstance().fetchRoutes();
        routesSource.observeForever(routesObserver);
    }

    @Override
    protected void onCleared() {
        if (routesSource != null && routesObserver != null) {
            routesSource.removeObserver(routesObserver);
        }
        super.onCleared();
    }

    // Matching uses the key after TextConverter.convert, and each comparison is case-insensitive
    // substring containment.
    public synchronized void filterRoutes(LifecycleOwner lifecycleOwner, final String searchKey) {
        searchText.set(searchKey);

        String key;
        key = TextConverter.convert(searchKey);

        // A fresh response is built on every call, so the filter never modifies the stored
        // original.
        LSNextTrainLRRoutesApiResponse response = new LSNextTrainLRRoutesApiResponse();

        if (routesResponse != null) {
            LSNextTrainLRRoutesApiResponse orginalResponse = (LSNextTrainLRRoutesApiResponse) routesResponse.getValue();

            if (orginalResponse != null && orginalResponse.regular_routes != null) {
                final List<LSNextTrainLRRoutesApiResponse.Route> filter = new ArrayList<>();
                final List<LSNextTrainLRRoutesApiResponse.Route> routes_r = orginalResponse.regular_routes;
                if (routes_r != null && !routes_r.isEmpty()) {
                    for (LSNextTrainLRRoutesApiResponse.Route item: orginalResponse.regular_routes) {
                        // The checks run in order, and the first one that matches adds the route,
                        // so each route is added at most once.
                        if (item.routeNo != null && item.routeNo.toLowerCase().contains(key.toLowerCase())) {
                            filter.add(item);
                        }
                        else if (item.routeDescriptionEng != null && item.routeDescriptionEng.toLowerCase().contains(key.toLowerCase())) {
                            filter.add(item);
                        }
                        else if (item.routeDescriptionChi != null && item.routeDescriptionChi.toLowerCase().contains(key.toLowerCase())) {
                            filter.add(item);
                        }
                        else if (item.listTrip != null && !item.listTrip.isEmpty()) {
                            List<LSNextTrainLRRoutesApiResponse.Station> stations = new ArrayList<>(2);
                            if (item.listTrip != null && item.listTrip.size() < 2) {
                                stations.addAll(item.listTrip.get(0).listStation);
                            }
                            else if (item.listTrip != null && item.listTrip.size() >= 2) {
                                stations.addAll(item.listTrip.get(0).listStation);
                                stations.addAll(item.listTrip.get(1).listStation);
                            }
                            for(LSNextTrainLRRoutesApiResponse.Station s  : stations) {
                                CommonHelper.Companion commonActions = CommonHelper.Companion;
                                // Station codes are normalised through Integer.parseInt before
                                // lookup, so "010" is looked up as "10". A non-numeric code throws
                                // NumberFormatException out of filterRoutes.
                                String stationChi = commonActions.getLRStationNameLang1(String.valueOf(Integer.parseInt(s.stationCode)));
                                String stationEng = commonActions.getLRStationNameLang2(String.valueOf(Integer.parseInt(s.stationCode)));

                                AppLogger.logErrorMessage("teag", "stationCode = " + s.stationCode + " stationPlatformId = " + s.platformId + " stationChi = " + stationChi + " stationEng = " + stationEng);
                                // Since && binds tighter than ||, either a Chinese or an English
                                // name match adds the route, and the break stops after the first
                                // matching station.
                                if (stationChi != null && stationChi.toLowerCase().contains(key.toLowerCase()) || stationEng != null && stationEng.toLowerCase().contains(key.toLowerCase())) {
                                    filter.add(item);
                                    break;
                                }
                            }
                        }
                    }
                }

                // The list is set only when something matched; otherwise the field keeps whatever
                // the new response was constructed with.
                if (!filter.isEmpty()) {
                    response.regular_routes = filter;
                }
            }

            if (orginalResponse != null && orginalResponse.special_routes != null) {
                final List<LSNextTrainLRRoutesApiResponse.Route> filter = new ArrayList<>();
                final List<LSNextTrainLRRoutesApiResponse.Route> routes_s = orginalResponse.special_routes;
                if (routes_s != null && !routes_s.isEmpty()) {
                    for (LSNextTrainLRRoutesApiResponse.Route item: orginalResponse.special_routes) {
                        // Routes with display code SPR also match when the key is contained in
                        // either fixed label. For example, the key "spec" matches through
                        // "special".
                        if ("SPR".equals(item.displayCode) && ("特別車".toLowerCase().contains(key.toLowerCase()) || "Special".toLowerCase().contains(key.toLowerCase())))
                            filter.add(item);
                        else if (item.displayCode != null && item.displayCode.toLowerCase().contains(key.toLowerCase())) {
                            filter.add(item);
                        }
                        else if (item.routeDescriptionEng != null && item.routeDescriptionEng.toLowerCase().contains(key.toLowerCase())) {
                            filter.add(item);
                        }
                        else if (item.routeDescriptionChi != null && item.routeDescriptionChi.toLowerCase().contains(key.toLowerCase())) {
                            filter.add(item);
                        }
                        else if (item.listTrip != null && !item.listTrip.isEmpty()) {
                            List<LSNextTrainLRRoutesApiResponse.Station> stations = new ArrayList<>(2);
                            if (item.listTrip != null && item.listTrip.size() < 2) {
                                stations.addAll(item.listTrip.get(0).listStation);
                            }
                            else if (item.listTrip != null && item.listTrip.size() >= 2) {
                                stations.addAll(item.listTrip.get(0).listStation);
                                stations.addAll(item.listTrip.get(1).listStation);
                            }
                            for(LSNextTrainLRRoutesApiResponse.Station s  : stations) {
                                CommonHelper.Companion commonActions = CommonHelper.Companion;
                                String stationChi = commonActions.getLRStationNameLang1(String.valueOf(Integer.parseInt(s.stationCode)));
                                String stationEng = commonActions.getLRStationNameLang2(String.valueOf(Integer.parseInt(s.stationCode)));

                                if (stationChi != null && stationChi.toLowerCase().contains(key.toLowerCase()) || stationEng != null && stationEng.toLowerCase().contains(key.toLowerCase())) {
                                    filter.add(item);
                                    break;
                                }
                            }
                        }
                    }
                }

                if (!filter.isEmpty()) {
                    response.special_routes = filter;
                }
            }

            // The filtered response is published even when neither list matched, so observers can
            // show an empty result.
            filteredRoutes.setValue(response);
        }
    }
}

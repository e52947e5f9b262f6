/*
 * Turns origin with destination, and via with origin, into two repository searches that run only
 * when both values of a pair are non-empty. Each pair comes from LiveDataCombiner and feeds a
 * switchMap; an incomplete pair makes the fetch return null, so the results LiveData keeps its
 * last value.
 */
package app.station2;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import barcode.LiveDataCombiner;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import java.util.List;

import app.deeplink.SearchRepository;

public class TripPlannerViewModel extends ViewModel {
    public MutableLiveData routeQuery;
    public MutableLiveData originLocation;
    public MutableLiveData destinationLocation;
    public MutableLiveData viaLocation;
    public LiveData routePair;
    public LiveData<Resource2<List<WelraRia>>> routeResults;
    public LiveData viaPair;
    public LiveData<Resource2<List<MTRMallShop>>> viaResults;

    public TripPlannerViewModel() {
        routeQuery = new MutableLiveData();
        originLocation = new MutableLiveData();
        destinationLocation = new MutableLiveData();
        viaLocation = new MutableLiveData();

        routeResults = Transformations.switchMap(
                routePair = LiveDataCombiner.combinePair(originLocation, destinationLocation, TripPlannerViewModel::passRoutePair),
                TripPlannerViewModel::fetchRoute
        );

        viaResults = Transformations.switchMap(
                viaPair = LiveDataCombiner.combinePair(viaLocation, originLocation, TripPlannerViewModel::passViaPair),
                TripPlannerViewModel::fetchViaRoute
        );
    }

    /**
     * Identity cast so the combiner's output is typed as Pair for fetchRoute.
     */
    private static Pair passRoutePair(Object pair) { return (Pair) pair; }

    private static LiveData<Resource2<List<WelraRia>>> fetchRoute(Pair source) {
        // Both values are cast to CharSequence and then to String, so the inputs must hold
        // Strings. Example: origin "A" with destination "" returns null and no search runs.
        if (source == null ||
            TextUtils.isEmpty((CharSequence) source.first) ||
            TextUtils.isEmpty((CharSequence) source.second))
            return null;
        return SearchRepository.getInstance().searchMallShopsPaged((String) source.first, (String) source.second, false, false, true, true);
    }

    private static Pair passViaPair(Object pair) { return (Pair) pair; }

    private static LiveData<Resource2<List<MTRMallShop>>> fetchViaRoute(Pair source) {
        if (source == null ||
            TextUtils.isEmpty((CharSequence) source.first) ||
            TextUtils.isEmpty((CharSequence) source.second))
            return null;
        return SearchRepository.getInstance().searchShopsPaged((String) source.first, (String) source.second, false, false, true);
    }
}

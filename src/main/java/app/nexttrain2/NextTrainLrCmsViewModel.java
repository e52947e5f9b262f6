/*
 * Backs a light-rail next-train page. It loads the static CMS messages for the current language
 * and fetches next-train data for one route code, publishing each result on lrResponse. Only one
 * fetch is observed at a time: a new fetch, or clearing the model, detaches the previous observer.
 * It also holds the page's list state as LiveData, including the two list views, each station's
 * position in the regular and alternative lists, and the scroll mode. scrollToNearestStation uses
 * that state to choose the station at or just above the first visible row.
 */
package app.nexttrain2;

import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.HashMap;

import app.cache2.CmsCache;
import station2.StationLineFilter;
import app.nexttrain.NextTrainApi;

@SuppressWarnings({"WeakerAccess"})
public class NextTrainLrCmsViewModel extends ViewModel {

    public final StationLineFilter settings = StationLineFilter.getInstance();
    private CmsResponse lrCmsData;
    // The source and observer of the current route fetch, kept so they can be detached later.
    private LiveData<Resource> lrSource;
    private Observer<Resource> lrObserver;

    public MutableLiveData<LSNextTrainLRApiResponse> lrResponse = new MutableLiveData<>();

    public MutableLiveData<CmsResponse> lrCmsLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> routeError = new MutableLiveData<>();

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<String> selectedStation = new MutableLiveData<>();

    public MutableLiveData<Integer> scrollMode = new MutableLiveData<>();
    // These must be set by the page before scrollToNearestStation runs, which reads them without a
    // null check.
    public MutableLiveData<ListView> listView = new MutableLiveData<>();
    public MutableLiveData<ListView> altListView = new MutableLiveData<>();

    public MutableLiveData<HashMap<String, Integer>> regularPositions = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Integer>> specialPositions = new MutableLiveData<>();

    // The footer view added once under the platform list, and the saved list position of each
    // platform (the page scrolls to the one it was opened for).
    public MutableLiveData<View> scrollFooter = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Integer>> scrollMap = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasData = new MutableLiveData<>();
    public MutableLiveData<Boolean> positionsBuilt = new MutableLiveData<>();
    // Whether the list is expanded (saved as a preference by the page), whether the page was
    // opened for a platform, and whether it has scrolled to it.
    public MutableLiveData<Boolean> isExpanded = new MutableLiveData<>();
    public MutableLiveData<Boolean> fromPlatform = new MutableLiveData<>();
    public MutableLiveData<Boolean> scrolled = new MutableLiveData<>();

    // Gives the scroll state usable defaults: regular mode and empty position maps. This lets
    // scrollToNearestStation unbox scrollMode and iterate the maps before any list is built.
    public NextTrainLrCmsViewModel() {
        loading.setValue(false);
        scrollMode.setValue(0);
        regularPositions.setValue(new HashMap<String, Integer>());
        specialPositions.setValue(new HashMap<String, Integer>());
        hasData.setValue(false);
        positionsBuilt.setValue(false);
    }

    /** Drops the saved platform positions (the list order changed). */
    public void resetScrollMap() {
        scrollMap.setValue(new HashMap<String, Integer>());
    }

    public void loadLrCms() {
        if (MtrUtils.isEnglish())
            lrCmsData = CmsCache.getInstance().getNextTrainLrStaticMessages(true);
        else
            lrCmsData = CmsCache.getInstance().getNextTrainLrStaticMessages(false);
        // Publishes whatever the cache returns, including null when it has no messages.
        lrCmsLiveData.setValue(lrCmsData);
    }

    public void fetchLrRoutes(String routeCode) {
        // Detaches the previous fetch's observer first, so a late result for an old route cannot
        // overwrite the new route's data.
        if (lrSource != null && lrObserver != null)
            lrSource.removeObserver(lrObserver);
        lrSource = NextTrainApi.getInstance().fetchLightRailNextTrain(routeCode);
        lrObserver = new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                if (resource == null) return;
                if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                    lrResponse.setValue((LSNextTrainLRApiResponse) resource.data);
                    return;
                }
                else if ((resource.status == Resource.Status.ERROR || (resource.status != Resource.Status.LOADING && resource.data == null))) {
                    // The empty response is published before routeError, so observers see the
                    // cleared list first. routeError is set only for NoConnectionError errors, and LOADING
                    // updates are ignored.
                    lrResponse.setValue(new LSNextTrainLRApiResponse());

                    if (resource.error instanceof VolleyError) {
                        if (resource.error instanceof NoConnectionError) {
                            routeError.setValue(true);
                        }
                    }
                }
            }
        };
        lrSource.observeForever(lrObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Detaches the observer of the last fetch, since observeForever is not tied to a
        // lifecycle.
        if (lrSource != null && lrObserver != null)
            lrSource.removeObserver(lrObserver);
    }

    /*
     * 1) scrollMode = 0 => 'regular' mode
     * 2) scrollMode = 1 => 'alternative' mode
     * */
    public void scrollToNearestStation() {
        int index = 0;
        // Mode 0 searches regularPositions against listView; any other value searches
        // specialPositions against altListView.
        if (((int) scrollMode.getValue()) == 0) {
            index = listView.getValue().getFirstVisiblePosition();
            int minDistance = 0;
            for (String key : this.regularPositions.getValue().keySet()) {
                if (key == null)
                    continue ;
                // A positive distance means that station starts above the first visible row;
                // stations below it are skipped.
                int distance = index - this.regularPositions.getValue().get(key);
                if (distance == 0) {
                    selectedStation.setValue(key);
                    return;
                } else if (distance > 0) {
                    // A minDistance of 0 means no candidate has been found yet. For example, if
                    // the first visible position is 7 with positions A=0, B=5 and C=9, A gives 7,
                    // B gives 2 and C is skipped, so B is chosen. selectedStation may briefly hold
                    // A, depending on the HashMap's iteration order. If no station lies at or
                    // above the row, selectedStation is left unchanged.
                    if (minDistance == 0) {
                        minDistance = distance;
                        selectedStation.setValue(key);
                    } else {
                        if (minDistance > distance) {
                            minDistance = distance;
                            selectedStation.setValue(key);
                        }
                    }
                }
            }
        } else {
            // The alternative mode repeats the regular search over the alternative list and its
            // positions.
            index = this.altListView.getValue().getFirstVisiblePosition();
            int minDistance = 0;
            for (String key : this.specialPositions.getValue().keySet()) {
                if (key == null)
                    continue ;
                int distance = index - this.specialPositions.getValue().get(key);
                if (distance == 0) {
                    selectedStation.setValue(key);
                    // Leaves the loop at an exact match; since nothing follows the loop, this ends
                    // the method just like the return above.
                    break;
                } else if (distance > 0) {
                    if (minDistance == 0) {
                        minDistance = distance;
                        selectedStation.setValue(key);
                    } else {
                        if (minDistance > distance) {
                            minDistance = distance;
                            selectedStation.setValue(key);
                        }
                    }
                }
            }
        }
    }
}

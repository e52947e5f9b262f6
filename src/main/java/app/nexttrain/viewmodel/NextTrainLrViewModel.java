/*
 * Holds the light-rail next-train screen state as LiveData. loadRoute publishes the cached static
 * messages for the current language, fetchCalleRel turns one network fetch into a response or an
 * empty placeholder plus a connection flag, and syncSelection picks the section key that matches
 * the scroll position of the list for the selected tab. syncSelection reads leftList, rightList
 * and the position maps, so callers must set those first. The constructor seeds the tab, loading,
 * visibility and map defaults so early reads see values rather than null.
 */
package app.nexttrain.viewmodel;

import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.nexttrain.NextTrainApi;
import app.session.CmsCache;

import java.util.HashMap;

public class NextTrainLrViewModel extends ViewModel {
    public final NextTrainManager repository;

    public MutableLiveData<LSNextTrainLRApiResponse> lrResponse = new MutableLiveData<>();
    private MessageConfigResponse routeData;
    public MutableLiveData<MessageConfigResponse> routeLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean>  networkError = new MutableLiveData<>();
    public MutableLiveData<Boolean>  isLoading = new MutableLiveData<>();
    public MutableLiveData<String>  selectedKey = new MutableLiveData<>();
    public MutableLiveData<Integer>  selectedTab = new MutableLiveData<>();
    public MutableLiveData<ListView>  leftList = new MutableLiveData<>();
    public MutableLiveData<ListView>  rightList = new MutableLiveData<>();
    /**
     * Maps a section key to the list position where that section starts; each key must map to a
     * non-null position because syncSelection unboxes it.
     */
    public MutableLiveData<HashMap<String, Integer>>  leftPositions = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Integer>>  rightPositions = new MutableLiveData<>();
    public MutableLiveData<HashMap<String, Integer>>  mergedPositions = new MutableLiveData<>();
    public MutableLiveData<Boolean>  showLeft = new MutableLiveData<>();
    public MutableLiveData<Boolean> showRight = new MutableLiveData<>();
    public MutableLiveData<View> scrollView = new MutableLiveData<>();

    public NextTrainLrViewModel() {
        repository = NextTrainManager.instance();
        isLoading.setValue(false);
        selectedTab.setValue(0);
        leftPositions.setValue(new HashMap<String, Integer>());
        rightPositions.setValue(new HashMap<String, Integer>());
        showLeft.setValue(false);
        showRight.setValue(false);
    }

    public void loadRoute() {
        if (AppUtils.isEnglish()) {
            routeData = CmsCache.getInstance().getNextTrainLrStaticMessages(true);
        } else {
            routeData = CmsCache.getInstance().getNextTrainLrStaticMessages(false);
        }

        routeLiveData.setValue(routeData);
    }

    public void fetchCalleRel(String stationCode) {
        LiveData<Resource2<LSNextTrainLRApiResponse>> res = NextTrainApi.getInstance().fetchLightRailNextTrain(stationCode);
        // observeForever keeps this observer attached to every later emission of the returned
        // LiveData without a lifecycle owner.
        res.observeForever(new Observer<Resource2<LSNextTrainLRApiResponse>>() {
            @Override
            public void onChanged(Resource2<LSNextTrainLRApiResponse> response) {
                if (response == null) {
                    return;
                }
                // A SUCCESS with null data falls into the next branch because its status is not
                // LOADING; LOADING emissions change nothing.
                if (response.status == Resource2.Status.SUCCESS && response.data != null) {
                    lrResponse.setValue(response.data);
                } else if (response.status == Resource2.Status.ERROR
                        || (response.status != Resource2.Status.LOADING && response.data == null))  {
                    // An empty response is published on failure so observers still get a value;
                    // only NoConnectionError raises networkError, and other failures leave it as
                    // it was.
                    lrResponse.setValue(new LSNextTrainLRApiResponse());
                    if (response.exception instanceof VolleyError && ((VolleyError)response.exception) instanceof NoConnectionError) { networkError.setValue(true); }
                }
            }
        });
    }

    public void syncSelection() {
        // Smallest positive gap found so far, with 0 meaning none yet, which works because an
        // exact match breaks out instead. If every section starts after the first visible row,
        // selectedKey keeps its old value.
        int topSelectedKey = 0;
        // Tab 0 uses the left list; any other tab value uses the right list.
        if (selectedTab.getValue().intValue() == 0) {
            int firstVisibleItem = leftList.getValue().getFirstVisiblePosition();
            for (String key : leftPositions.getValue().keySet()) {
                if (key != null) {
                    // Example: first visible row 7 with sections A at 0, B at 5 and C at 9 gives
                    // gaps 7, 2 and -2, so B, the closest start at or above the top row, wins and
                    // C is skipped. HashMap order is unspecified, so selectedKey may be set more
                    // than once in one pass.
                    int diff = firstVisibleItem - leftPositions.getValue().get(key);
                    if (diff == 0) {
                        selectedKey.setValue(key);
                        break;
                    } else if (diff > 0) {
                        if (topSelectedKey == 0) {
                            selectedKey.setValue(key);
                            topSelectedKey = diff;
                        } else if (topSelectedKey > diff) {
                            selectedKey.setValue(key);
                            topSelectedKey = diff;
                        }
                    }
                }
            }
        } else {
            // Same search as the left branch, run over the right list and its positions.
            int firstVisibleItem = rightList.getValue().getFirstVisiblePosition();
            for (String key : rightPositions.getValue().keySet()) {
                if (key != null) {
                    int diff = firstVisibleItem - rightPositions.getValue().get(key);
                    if (diff == 0) {
                        selectedKey.setValue(key);
                        break;
                    } else if (diff > 0) {
                        if (topSelectedKey == 0) {
                            selectedKey.setValue(key);
                            topSelectedKey = diff;
                        } else if (topSelectedKey > diff) {
                            selectedKey.setValue(key);
                            topSelectedKey = diff;
                        }
                    }
                }
            }
        }
    }
}

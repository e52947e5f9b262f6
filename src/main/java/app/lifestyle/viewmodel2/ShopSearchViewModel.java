/*
 * Builds two shop listings from paired query inputs: station shops follow locale and sortOrder,
 * mall shops follow category and locale. Each pair is combined through LiveDataCombiner and fed to
 * switchMap, which fetches from the search repository only when both parts of its pair are
 * non-empty.
 */
package app.lifestyle.viewmodel2;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.SearchRepository;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import java.util.List;

import app.common.time.LiveDataCombiner;

public class ShopSearchViewModel extends ViewModel {

    public MutableLiveData<String> keyword = new MutableLiveData<>();
    public MutableLiveData<String> locale = new MutableLiveData<>();

    // Station Shop
    public MutableLiveData<String> sortOrder = new MutableLiveData<>();
    /**
     * passThroughStationQuery returns the combined pair unchanged, and loadStationShops hands its
     * first and second to fetchStationShops in that order.
     */
    public LiveData<Pair<String, String>> stationQueryPair = LiveDataCombiner.combine2(locale, sortOrder, ShopSearchViewModel::passThroughStationQuery);
    public LiveData<Resource2<List<WelraRia>>> stationShops = Transformations.switchMap(stationQueryPair, ShopSearchViewModel::loadStationShops);

    // Mall Shop
    public MutableLiveData<String> category = new MutableLiveData<>();
    /**
     * Here category is passed to combine2 before locale, so the mall pair's first and second
     * become the first two arguments of fetchMallShops.
     */
    public LiveData<Pair<String, String>> mallQueryPair = LiveDataCombiner.combine2(category, locale, ShopSearchViewModel::passThroughMallQuery);
    public LiveData<Resource2<List<MTRMallShop>>> mallShops = Transformations.switchMap(mallQueryPair, ShopSearchViewModel::loadMallShops);

    /**
     * A null pair or an empty part returns null, and switchMap then detaches the previous source
     * without adding a new one, so stationShops keeps its last value instead of clearing; for
     * example a set locale with no sortOrder yet fetches nothing.
     */
    private static LiveData loadStationShops(Pair<String, String> queryPair) {
        return queryPair != null
                && !TextUtils.isEmpty(queryPair.first)
                && !TextUtils.isEmpty(queryPair.second)
                ? SearchRepository.getInstance().fetchStationShops(queryPair.first, queryPair.second, false, false, true, true)
                : null;
    }

    private static LiveData loadMallShops(Pair<String, String> queryPair) {
        return queryPair != null
                && !TextUtils.isEmpty(queryPair.first)
                && !TextUtils.isEmpty(queryPair.second)
                ? SearchRepository.getInstance().fetchMallShops(queryPair.first, queryPair.second, false, false, true)
                : null;
    }

    private static Pair<String, String> passThroughStationQuery(Pair<String, String> queryPair) {
        return queryPair;
    }

    private static Pair<String, String> passThroughMallQuery(Pair<String, String> queryPair) {
        return queryPair;
    }

}

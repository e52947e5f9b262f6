package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.android.volley.NoConnectionError;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.HashMap;

import app.cache2.CmsCache;
import app.nexttrain.NextTrainApi;

/**
 * State of the heavy-rail station page: the next-train static messages (from the CMS cache, in
 * the app language) and the next-train response of each line of the station. The responses of one
 * refresh are published together, once every requested line has answered; a line that fails gets
 * an empty response, and a missing connection is reported through errorLiveData.
 */
public class NextTrainHRViewModel extends ViewModel {

    public final NextTrainManager nextTrainConfig = NextTrainManager.instance();

    public CmsResponse staticMsgResult;
    public final MutableLiveData<CmsResponse> staticMsgLiveData = new MutableLiveData<>();
    /** The traffic news line of the static messages, shown when a line has an alert. */
    public final MutableLiveData<String> oblaLioMessage = new MutableLiveData<>("");

    /** The responses of the current refresh, by line alias. */
    public HashMap<String, LSNextTrainHRApiResponse> nextTrainResponses = new HashMap<>();
    public final MutableLiveData<HashMap<String, LSNextTrainHRApiResponse>> nextTrainLiveData = new MutableLiveData<>();

    /** Set by the page when a line shows passenger-load data. */
    public final MutableLiveData<Boolean> paxLoadLiveData = new MutableLiveData<>(false);
    /** true when a request failed for want of a connection. */
    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

    public NextTrainHRViewModel() {
        staticMsgResult = CmsCache.getInstance().getNextTrainHrStaticMessages(AppUtils.isEnglish());
        // Without cached messages both stay empty, and the page keeps its loading state.
        if (staticMsgResult != null) {
            staticMsgResult.getStaticMsg().initEnableStation();
            oblaLioMessage.setValue(staticMsgResult.getStaticMsg().traffic_news_message());
            staticMsgLiveData.setValue(staticMsgResult);
        }
    }

    /**
     * Starts a new refresh: the responses collected so far are dropped (the published map stays
     * as it was until the new one is complete).
     */
    public void clearResponses() {
        nextTrainResponses = new HashMap<>();
    }

    /**
     * Requests the next trains of lineAlias at stationAlias. lineCount is the number of lines the
     * refresh covers; the map is published when it holds that many responses.
     */
    public void fetchNextTrain(String lineAlias, String stationAlias, int lineCount) {
        final HashMap<String, LSNextTrainHRApiResponse> responses = nextTrainResponses;
        final MutableLiveData<Resource2> result = NextTrainApi.getInstance().fetchHeavyRailNextTrain(lineAlias, stationAlias);
        result.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 resource) {
                if (resource == null || resource.status == Resource2.Status.LOADING) {
                    return;
                }
                result.removeObserver(this);
                if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                    responses.put(lineAlias, (LSNextTrainHRApiResponse) resource.data);
                } else {
                    if (resource.error instanceof NoConnectionError) {
                        errorLiveData.setValue(true);
                    }
                    responses.put(lineAlias, new LSNextTrainHRApiResponse());
                }
                // A response of an older refresh is not published.
                if (responses == nextTrainResponses && responses.size() == lineCount) {
                    nextTrainLiveData.setValue(responses);
                }
            }
        });
    }
}

package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.android.volley.NoConnectionError;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.HashMap;

import app.cache2.CmsCache;
import app.nexttrain.NextTrainApi;

/**
 * Data of the heavy rail next train page of one station: the next train settings, the cached
 * static messages of the current language (with the traffic news line), and the responses of
 * the station's lines keyed by line alias. fetchNextTrain asks one line; once lineCount lines
 * have answered (a failed line counts, with an empty response) the map is published on
 * nextTrainLiveData. A lost connection also sets errorLiveData.
 */
public class NextTrainHRViewModel extends ViewModel {

    public final NextTrainManager nextTrainConfig = NextTrainManager.instance();

    public CmsResponse staticMsgResult;
    public final MutableLiveData<CmsResponse> staticMsgLiveData = new MutableLiveData<>();

    public final HashMap<String, LSNextTrainHRApiResponse> nextTrainResponses = new HashMap<>();
    public final MutableLiveData<HashMap<String, LSNextTrainHRApiResponse>> nextTrainLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> oblaLioMessage = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> paxLoadLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();

    public NextTrainHRViewModel() {
        staticMsgResult = CmsCache.getInstance().getNextTrainHrStaticMessages(MtrUtils.isEnglish());
        if (staticMsgResult != null) {
            staticMsgResult.getStaticMsg().initEnableStation();
            oblaLioMessage.setValue(staticMsgResult.getStaticMsg().traffic_news_message());
            staticMsgLiveData.setValue(staticMsgResult);
        }
    }

    public void clearResponses() {
        nextTrainResponses.clear();
    }

    public void fetchNextTrain(String line, String station, int lineCount) {
        NextTrainApi.getInstance().fetchHeavyRailNextTrain(line, station).observeForever(new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                if (resource == null || resource.status == Resource.Status.LOADING) {
                    return;
                }
                if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                    nextTrainResponses.put(line, (LSNextTrainHRApiResponse) resource.data);
                } else {
                    if (resource.error instanceof NoConnectionError) {
                        errorLiveData.setValue(true);
                    }
                    nextTrainResponses.put(line, new LSNextTrainHRApiResponse());
                }
                if (nextTrainResponses.size() >= lineCount) {
                    nextTrainLiveData.setValue(nextTrainResponses);
                }
            }
        });
    }
}

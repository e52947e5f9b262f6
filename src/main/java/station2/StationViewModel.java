/*
 * Holds the LiveData a station screen observes, and refreshes the next-train notice and the line
 * flags from the cached CMS static messages. refreshOblaLio reads the same cache as
 * StationLineFilter.getNextTrainStatus. It publishes the traffic news text and forwards each line
 * flag to the shared filter singleton, so every other user of that filter sees the change.
 */
package station2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.HashMap;

import app.cache2.CmsCache;
import app.network.NetworkTools;

public class StationViewModel extends ViewModel {
    /**
     * This is the filter shared across the whole process; building this view model may be what
     * first constructs it.
     */
    public final StationLineFilter lineFilter = StationLineFilter.getInstance();
    public final MutableLiveData stationLiveData = new MutableLiveData();
    public MutableLiveData cmsDisplayData = new MutableLiveData();
    public HashMap dataMap = new HashMap();
    final NetworkTools repository = new NetworkTools();
    public MutableLiveData oblaLioData = new MutableLiveData();
    public MutableLiveData oblaLioMessage = new MutableLiveData();
    private final MutableLiveData loadingState = new MutableLiveData();
    StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    private MutableLiveData lineListData = new MutableLiveData();
    private MutableLiveData stationListData = new MutableLiveData();
    private MutableLiveData messageData = new MutableLiveData();

    public StationViewModel() {
        // Starts as an empty string so observers get a non-null message before any refresh.
        oblaLioMessage.setValue("");
    }

    public void refreshOblaLio() {
        CmsResponse cmsResponse;

        if (MtrUtils.isEnglish()) {
            cmsResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(true);
        } else {
            cmsResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(false);
        }

        // Without a cached response, the message and all line flags keep their previous values.
        if (cmsResponse != null) {
            oblaLioMessage.setValue(cmsResponse.getStaticMsg().traffic_news_message());
            lineFilter.setEalEnabled(cmsResponse.getStaticMsg().isEnableEALInNextTrain());
            lineFilter.setTwlEnabled(cmsResponse.getStaticMsg().isEnableTWLInNextTrain());
            lineFilter.setKtlEnabled(cmsResponse.getStaticMsg().isEnableKTLInNextTrain());
            lineFilter.setSilEnabled(cmsResponse.getStaticMsg().isEnableSILInNextTrain());
            lineFilter.setIslEnabled(cmsResponse.getStaticMsg().isEnableISLInNextTrain());
            lineFilter.setDrlEnabled(cmsResponse.getStaticMsg().isEnableDRLInNextTrain());
        }
    }
}

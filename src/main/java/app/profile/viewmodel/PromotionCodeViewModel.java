/*
 * Validates and submits a promotion code, loads campaign reward content, and reports stamp card
 * rewards as analytics parameters. promotionCode drives both isCodeValid and promotionCodeError.
 * submitPromotionCode and getCampaignReward feed the two sources merged into loadingSources. Each
 * trackStampReward call starts its own CMS query with a one-shot forever observer. These observers
 * are kept in pendingStampObservers so onCleared can detach any that are still waiting.
 */
package app.profile.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;
import app.events.LifestyleRequestAlpha;
import app.torbevia.ValidatedLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSubmitPromotionCodeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmBatchResponseLiveData;

import java.util.HashMap;
import java.util.Map;

public class PromotionCodeViewModel extends ViewModel {
    public final MutableLiveData<String> promotionCode = new MutableLiveData<>();
    /**
     * Recomputed on every change of promotionCode, so clear turns it false.
     */
    public final LiveData<Boolean> isCodeValid = Transformations.map(promotionCode, PromotionCodeViewModel::isValidCodeFormat);
    public final LifestyleRequestAlpha submitPromotionSource = new LifestyleRequestAlpha();
    public final CmsResourceMapper<LSCMSCampaignRewardResponse> campaignRewardSource = new CmsResourceMapper<>();
    public CmsResult<LSCMSMTRStampCardRewardResponse> stampCardRewardSource;
    /**
     * A raw HashMap with keys category, earned, name and programID, published once per successful
     * stamp reward lookup.
     */
    public final MutableLiveData<HashMap> analyticsParams = new MutableLiveData<>();
    /**
     * Maps each still-waiting observer to the source it watches. Entries leave when a non-loading
     * result arrives, or in onCleared.
     */
    private final HashMap<Observer<Resource2<LSCMSMTRStampCardRewardResponse>>, CmsResult<LSCMSMTRStampCardRewardResponse>> pendingStampObservers = new HashMap<>();

    /**
     * Built from promotionCode with isNonEmpty as the check. The empty-code message is read from
     * resources once, when the ViewModel is created.
     */
    public LiveData<Pair<Boolean, String>> promotionCodeError = ValidatedLiveData.withValidator(promotionCode, PromotionCodeViewModel::isNonEmpty, MTRMobileApplication.getInstance().getString(R.string.v3_promote_code_empty));

    /**
     * The stamp card query is not part of this merge, so it does not affect the combined loading
     * state.
     */
    public final MergedResource loadingSources = MergedResource.from(submitPromotionSource, campaignRewardSource);


    /**
     * Builds {"reward_id":{"$in":["R1"]}} for rewardId R1. A SUCCESS with data publishes analytics
     * params; the first non-loading result removes the observer; null values become "".
     */
    public void trackStampReward(String rewardId, String earned, String programId) {
        String query = "{\"reward_id\":{\"$in\":[\"" + rewardId + "\",";
        query += "]}}";
        // With a single id the query always ends in ",]}}", so this replacement always runs and
        // drops the trailing comma.
        if (query.contains(",]}}")) {
            query = query.replace(",]}}", "]}}");
        }
        final CmsResult<LSCMSMTRStampCardRewardResponse> source = LifestyleCmsService.getInstance().getStampCardRewardByQuery(query);
        // Holds only the latest query; earlier ones stay reachable through pendingStampObservers
        // until they finish.
        stampCardRewardSource = source;
        Observer<Resource2<LSCMSMTRStampCardRewardResponse>> observer = new Observer<Resource2<LSCMSMTRStampCardRewardResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSMTRStampCardRewardResponse> r) {
                if (r != null) {
                    if (r.status != Resource2.Status.LOADING && r.status == Resource2.Status.SUCCESS) {
                        if (r.data != null) {
                            final HashMap map = new HashMap();
                            final String category = r.data.getRewardCategory();
                            final String name = r.data.getCategoryName();

                            map.put("category", (category == null ? "" : category));
                            map.put("earned", (earned == null ? "" : earned));
                            map.put("name", (name == null ? "" : name));
                            map.put("programID", (programId == null ? "" : programId));
                            analyticsParams.setValue(map);
                        }
                    }
                    // Any non-loading status, success or not, detaches the observer and drops its
                    // map entry, so each call reports at most once.
                    if (r.status != Resource2.Status.LOADING) {
                        source.removeObserver(this);
                        pendingStampObservers.remove(this);
                    }
                }
            }
        };
        pendingStampObservers.put(observer, source);
        source.observeForever(observer);
    }

    /**
     * True for any string with at least one character.
     */
    private static Boolean isNonEmpty(String s) {
        return s.length() > 0 && !s.isEmpty();
    }

    /**
     * Resets the code and both merged sources to null, so isCodeValid becomes false.
     */
    public void clear() {
        promotionCode.setValue(null);
        submitPromotionSource.setValue(null);
        campaignRewardSource.setValue(null);
    }

    public void submitPromotionCode() {
        String code = promotionCode.getValue();
        // Only a null code is skipped; format validity is not checked here.
        if (code != null) {
            DataResultLiveData req = CrmApi.getInstance().submitPromoCode(code);
            submitPromotionSource.load(req);
        }
    }

    public CmsResult<LSCMSCampaignRewardResponse> getCampaignReward(String uid) {
        CmsResult<LSCMSCampaignRewardResponse> req = LifestyleCmsService.getInstance().getCampaignRewardsByUidSingle(uid);
        campaignRewardSource.load(req);
        // The request is also returned so the caller can observe this lookup directly, in addition
        // to campaignRewardSource.
        return req;
    }

    /**
     * Valid means 1 to 20 characters with no space, so "ABC 12", a 21-character code, an empty
     * string and null are all invalid.
     */
    private static Boolean isValidCodeFormat(String code) {
        return !TextUtils.isEmpty(code) && code.length() <= 20 && !code.contains(" ");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        submitPromotionSource.destroy();
        // Detaches observers whose query never reached a non-loading status, because
        // observeForever would otherwise keep them attached after the ViewModel is cleared.
        for (Map.Entry<Observer<Resource2<LSCMSMTRStampCardRewardResponse>>, CmsResult<LSCMSMTRStampCardRewardResponse>> e : pendingStampObservers.entrySet()) {
            e.getValue().removeObserver(e.getKey());
        }
        pendingStampObservers.clear();
    }
}

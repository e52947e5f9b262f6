/*
 * Handles promo code entry, redemption and reward lookups. promoCode holds the typed text, from
 * which promoCodeValid and promoCodeInvalid are derived, and redeemPromoCode submits it to CrmApi
 * through redeemResult. getCampaignReward and loadRewardDetails query CmsApi, the first into
 * campaignRewardResult and the second into the rewardDetails map. combinedState merges the redeem
 * and campaign-reward streams.
 */
package app.viewmodel4;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.mapper.ResourceMapper;
import app.events.LifestyleRequestBeta;
import app.form.validation.TransformedTextLiveData;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRStampCardRewardResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

import java.util.HashMap;

public class PromoCodeViewModel extends ViewModel {

    public LiveData promoCodeInvalid;
    public final MutableLiveData<String> promoCode = new MutableLiveData<>();
    public final LiveData promoCodeValid = Transformations.map(promoCode, PromoCodeViewModel::isValidPromoCode);
    public final LifestyleRequestBeta redeemResult = new LifestyleRequestBeta();

    public final ResourceMapper campaignRewardResult = new ResourceMapper();
    public final MutableLiveData rewardDetails = new MutableLiveData();
    public ResultLiveData rewardSource;
    /**
     * Kept so the observer can be detached from rewardSource on the next lookup or in onCleared.
     */
    private Observer<Resource2> rewardObserver;

    public final MergedResourceLiveData combinedState = MergedResourceLiveData.from(redeemResult, campaignRewardResult);

    // Valid when non-empty, at most 20 characters and without spaces
    private static Boolean isValidPromoCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (code.length() <= 20 && !code.contains(" ")) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private static Boolean isNonEmpty(String code) {
        // code must not be null, because length() would throw; the two checks are equivalent.
        return (code.length() > 0 && !code.isEmpty());
    }

    public PromoCodeViewModel() {
        // The empty-code message is resolved once here, so a later locale change does not update
        // it.
        promoCodeInvalid = TransformedTextLiveData.createMapped(promoCode, PromoCodeViewModel::isNonEmpty, MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_promote_code_empty));
    }

    public void clear() {
        // A null promoCode makes promoCodeValid emit FALSE.
        promoCode.setValue(null);
        redeemResult.setValue(null);
        campaignRewardResult.setValue(null);
    }

    public void loadRewardDetails(String id, String earned, String programId) {
        // Builds a one-element JSON query and then drops the trailing comma: id R1 first gives
        // {"reward_id":{"$in":["R1",]}} and then {"reward_id":{"$in":["R1"]}}.
        String q = "{\"reward_id\":{\"$in\":[\"" + id + "\",";
        q = q + "]}}";
        if (q.contains(",]}}")) {
            q = q.replace(",]}}", "]}}");
        }
        // Detaching the previous observer keeps an earlier, slower lookup from overwriting
        // rewardDetails after a newer one has started.
        if (rewardSource != null && rewardObserver != null) {
            rewardSource.removeObserver(rewardObserver);
        }
        rewardSource = CmsApi.getInstance().getStampCardRewardByQuery(q);
        // Detaches itself after any non-LOADING result; LOADING and null are skipped.
        rewardSource.observeForever(rewardObserver = new Observer<Resource2>(){

            @Override
            public void onChanged(Resource2 resource) {
                if (resource == null) return;
                if (resource.status == Resource2.Status.LOADING) return;
                if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                    // Only a successful result with data publishes the map, with keys category,
                    // earned, name and programID. Null values become empty strings, and failures
                    // publish nothing.
                    HashMap tags = new HashMap();
                    String c = ((LSCMSMTRStampCardRewardResponse) resource.data).getRewardCategory();
                    String n = ((LSCMSMTRStampCardRewardResponse) resource.data).getCategoryName();
                    tags.put("category", c != null ? c : "");
                    tags.put("earned", earned != null ? earned : "");
                    tags.put("name", n != null ? n : "");
                    tags.put("programID", programId != null ? programId : "");
                    rewardDetails.setValue(tags);
                }
                rewardSource.removeObserver(this);
            }
        });

    }

    public void redeemPromoCode() {
        // A null code sends nothing; validity is not checked here.
        String code = promoCode.getValue();
        if (code != null) {
            DataResultLiveData result = CrmApi.getInstance().submitPromoCode(code);
            redeemResult.switchSource(result);
        }
    }

    public ResultLiveData getCampaignReward(String id) {
        // The same source is also returned so the caller can observe it.
        ResultLiveData result = CmsApi.getInstance().getCampaignRewardsById(id);
        campaignRewardResult.setRequest(result);
        return result;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The redeem request and the reward observer are released here.
        redeemResult.destroy();
        if (rewardSource != null && rewardObserver != null) {
            rewardSource.removeObserver(rewardObserver);
        }
    }
}

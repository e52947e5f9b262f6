/*
 * Provides the member-get-member promotion and the member's referral details to a screen. init
 * must be called once with the saved state. A promotion restored from the bundle is posted
 * directly as a success; otherwise the CMS request becomes the mediator's loading source. The
 * referral number and referee count are both mapped from the shared member session result, and
 * computing the referral number also marks referralLoaded true.
 */
package app.profile.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMemberGetMemberPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

public class MemberGetMemberViewModel extends ViewModel {
    private ResourceMediator<MemberGetMemberPromotion> promotionData = new ResourceMediator<>();
    public LiveData<MemberGetMemberPromotion> promotion = Transformations.map(promotionData, result -> toPromotion(result));
    public MergedResource loadStatus = MergedResource.from(new LiveData[]{promotionData});
    public MutableLiveData<Boolean> referralLoaded = new MutableLiveData<>();

    private MemberRepository session = MemberRepository.getInstance();
    /**
     * Both maps recompute only while observed, and each reads the same session LiveData
     * independently.
     */
    public LiveData<String> refereeCount = Transformations.map(session.sessionResult, result -> extractRefereeCount(result));
    public LiveData<String> referralNo = Transformations.map(session.sessionResult, result -> extractReferralNo(result));

    private String extractReferralNo(MemberRepository.MemberResult result) {
        // Set as a side effect of the mapping, so it turns true on the first session emission
        // while referralNo is observed, even when the member is null.
        referralLoaded.setValue(true);
        return result != null && result.member != null ? result.member.referralNo : null;
    }

    public void init(Bundle savedInstanceState) {
        // The bundle key is the promotion class's simple name, so whatever saves the state must
        // use the same key.
        MemberGetMemberPromotion promotion = savedInstanceState != null ? savedInstanceState.getParcelable(MemberGetMemberPromotion.class.getSimpleName()) : null;
        if (promotion != null) {
            promotionData.setValue(Resource.success(promotion));
        } else {
            CmsResult<LSCMSMemberGetMemberPromotionResponse> result = LifestyleCmsService.getInstance().getMemberGetMember();
            // mapSource converts each CMS response to its single entry through extractPromotion.
            promotionData.setLoadingSource(ResourceMutableLiveData.mapSource(result, response -> extractPromotion(response)));
        }
    }

    private static MemberGetMemberPromotion extractPromotion(LSCMSMemberGetMemberPromotionResponse response) {
        return response.getEntry();
    }

    private static MemberGetMemberPromotion toPromotion(Resource2<MemberGetMemberPromotion> result) {
        return ResourceMediator.getSuccessData(result);
    }

    private static String extractRefereeCount(MemberRepository.MemberResult result) {
        // A null result or a missing member yields null instead of throwing.
        return result != null && result.member != null ? result.member.refereeCount : null;
    }
}

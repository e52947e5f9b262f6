/*
 * Exposes a promotion and fields of the logged-in member as LiveData for a screen. init either
 * restores the promotion from a Bundle, keyed by the promotion class's simple name, or attaches a
 * CMS request whose response is mapped to its entry. promotionState emits only the success data of
 * that resource, and resourceMerger is built from the same resource. The string LiveData are
 * derived from the session's login result.
 */
package app.viewmodel4;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMemberGetMemberPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

public class MemberGetMemberViewModel extends ViewModel {

    /**
     * The only source of the promotion, filled either by a restored success value or by a mapped
     * request in init.
     */
    private ResourceLiveData<MemberGetMemberPromotion> promotionResource = new ResourceLiveData<>();

    /**
     * Like any Transformations.map result, this updates only while it is observed, passing each
     * resource through ResourceLiveData.successData.
     */
    public LiveData<MemberGetMemberPromotion> promotionState = Transformations.map(promotionResource, MemberGetMemberViewModel::promotionOf);

    private static MemberGetMemberPromotion promotionOf (Resource2<MemberGetMemberPromotion> source) {
        return (MemberGetMemberPromotion) ResourceLiveData.successData(source);
    }

    /**
     * Built once from promotionResource, so it follows the same resource instance that init later
     * fills.
     */
    public MergedResourceLiveData resourceMerger = MergedResourceLiveData.from(promotionResource);

    public MutableLiveData<Boolean> referralCopied = new MutableLiveData<>();

    private  LsSessionManager session = LsSessionManager.getInstance();

    /**
     * Recomputed on every login-result change, and yields null when there is no session state or
     * no member.
     */
    public LiveData<String> referralNoState  = Transformations.map(session.loginResult, s -> {
        LSCRMMemberHeaderResponse member = s != null ? ((LsSessionManager.SessionState) s).member : null;
        return member != null ? member.refereeCount : null;
    });

    public LiveData<String> refereeCountState = Transformations.map(session.loginResult, s -> {
        referralCopied.setValue(true);
        LSCRMMemberHeaderResponse member = s != null ? ((LsSessionManager.SessionState) s).member : null;
        return member != null ? member.referralNo : null;
    });

    /**
     * Called on each successful response to pull out the promotion entry.
     */
    private static MemberGetMemberPromotion entryOf (LSCMSMemberGetMemberPromotionResponse response) {
        return response.getEntry();
    }

    /**
     * Pass the saved instance state. A restored promotion returns early, so no CMS call is made;
     * otherwise the request is attached and its response mapped through entryOf.
     */
    public void init(Bundle state) {
        if (state != null) {
            MemberGetMemberPromotion promotion = state.getParcelable(MemberGetMemberPromotion.class.getSimpleName());
            if (promotion != null) {
                promotionResource.setValue(Resource.success(promotion));
                return;
            }
        }

        ResultLiveData<LSCMSMemberGetMemberPromotionResponse> request = CmsApi.getInstance().getMemberGetMemberPromotion();
        promotionResource.setRequest(ResourceLiveData2.createMapped(request, response -> entryOf((LSCMSMemberGetMemberPromotionResponse) response)));
    }

}

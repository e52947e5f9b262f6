/*
 * Drives the privileges list. Each login-state change switches contentUIDResult to the member or
 * non-member promotion UID source. loadData() then pages privilege promotions for the chosen UIDs
 * into privilegeResult. state merges both loads into one status. privilegeResultList and
 * privilegeList expose the loaded list, or null until a success arrives. getPageTitle() maps
 * filterCategory to a localized heading.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.MemberContentApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

import java.util.List;

public class LSRewardsPrivilegesViewModel extends ViewModel {

    /**
     * Category key read by getPageTitle(); null or empty selects the default heading.
     */
    public MutableLiveData<String> filterCategory = new MutableLiveData<>();

    /**
     * switchMap drops the previous source on each login-state emission, so only the current
     * source's results reach observers.
     */
    public LiveData<Resource2<List<String>>> contentUIDResult = Transformations.switchMap(AuthSession.getInstance().loginState, authState -> {
        return selectPrivilegeSource(authState);
    });

    /**
     * Receives the paged request that loadData() sets.
     */
    public ResourceLiveData privilegeResult = new ResourceLiveData();


    /**
     * Combines the UID lookup and the promotion load, so the screen can show one overall resource
     * status for both.
     */
    public MergedResourceLiveData state = MergedResourceLiveData.from(new LiveData[]{contentUIDResult, privilegeResult});

    /**
     * Same list as privilegeList, but untyped and without the ability to be set directly.
     */
    public LiveData<List> privilegeResultList = Transformations.map(privilegeResult, resource -> {
        return extractPrivilegeList((Resource2) resource);
    });

    /** The promotions of the loaded pages as the page lists them; null while loading or after an error. */
    public MediatorLiveData<List<PrivilegePromotion>> privilegeList = new MediatorLiveData<>();
    {
        // Pages may also seed it with a ready list (setValue).
        privilegeList.addSource(privilegeResult, resource -> privilegeList.setValue((List<PrivilegePromotion>) extractPrivilegeList((Resource2) resource)));
    }

    public LSRewardsPrivilegesViewModel() {

    }

    /**
     * Picks the source with AuthSession.isLoggedIn() at the moment of emission; the emitted
     * authState value is not read.
     */
    private static LiveData<Resource2<List<String>>> selectPrivilegeSource(final AuthSession.AuthState authState) {
        return AuthSession.getInstance().isLoggedIn() ? MemberContentApi.getInstance().getPrivilegePromotionO2O() : MemberContentApi.getInstance().getNonMemberPrivilegePromotion();
    }

    /**
     * Returns the data only for a SUCCESS resource with data; for example, a LOADING or ERROR
     * resource, or null, gives null.
     */
    private static List extractPrivilegeList(final Resource2 resource) {
        if (resource == null || resource.status != Resource2.Status.SUCCESS || resource.data == null) {
            return null;
        }
        return (List) resource.data;
    }

    /**
     * Starts a paged load. The paging manager calls back with a CmsApi and a page number, and each
     * page is fetched for the same UID list captured here.
     */
    public void loadData(final List<String> selectedUIDList) {
        privilegeResult.setRequest(LSCMSPagingManager.getInstance().getList((cmsApi, pageNumber) -> fetchPrivilegePromotions(selectedUIDList, cmsApi, pageNumber)));
    }

    private static ResultLiveData fetchPrivilegePromotions(final List<String> uidList, final CmsApi cmsApi, final int pageNumber) {
        return cmsApi.getPrivilegePromotionsByUids(uidList, pageNumber);
    }

    /**
     * Maps known category keys to localized titles. "MTR Souvenir" shows the e-store title only
     * when the ENABLE_ESTORE config equals "1". "Privilege" and any unrecognised key, such as
     * "Dining", fall back to the default heading.
     */
    public String getPageTitle() {
        if (filterCategory.getValue() == null || filterCategory.getValue().isEmpty()) {
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.ls_rewards_privileges_for_you);
        }
        final String filterCategory = this.filterCategory.getValue();
        // Keys are compared case-sensitively, so "mtr malls" falls through to the default.
        if (filterCategory.equals("MTR Ride")) {
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.loyalty_latest_promotion_category_mtr_ride);
        } else if (filterCategory.equals("MTR Malls")) {
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.loyalty_latest_promotion_category_mtr_malls);
        } else if (filterCategory.equals("MTR Shops")) {
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.loyalty_latest_promotion_category_mtr_shops);
        } else if (filterCategory.equals("MTR Souvenir")) {
            return "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_ESTORE))
                    ? MTRMobileApplication.getInstance().getLocalizedString(R.string.e_store_title)
                    : MTRMobileApplication.getInstance().getLocalizedString(R.string.loyalty_latest_promotion_category_mtr_souvenir);
        } else if (filterCategory.equals("3rd Party Offer")) {
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.loyalty_latest_promotion_category_3rd_party_offer);
        } else if (filterCategory.equals("Privilege")) {
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.ls_rewards_privileges_for_you);
        }

        return MTRMobileApplication.getInstance().getLocalizedString(R.string.ls_rewards_privileges_for_you);
    }
}

/*
 * Builds a chain of LiveData that loads the queue privilege promotions for the current login
 * state. Each login-state change picks the member or non-member request for content uids. A
 * successful result then drives a CMS query for those uids, and an error is rewrapped as an error
 * resource. privilegeList exposes the entries only on success, and state merges the resources of
 * both steps.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NewsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response.LSMemberPrivilegePromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import java.util.List;

public class LSQueueItPrivilegesViewModel extends ViewModel {
    public LiveData<Resource2<LSMemberPrivilegePromotionResponse>> contentUIDResult;
    public LiveData<Resource<LSCMSPrivilegePromotionResponse>> privilegeResult;
    public LiveData<List<PrivilegePromotion>> privilegeList;

    public MergedResource state;

    public LSQueueItPrivilegesViewModel(){
        // switchMap drops the previous request when the login state changes, so contentUIDResult
        // carries results only from the latest request.
        contentUIDResult = Transformations.switchMap(SessionManager.getInstance().loginState, e->{
            if(SessionManager.getInstance().isLoggedIn()){
                return NewsService.getInstance().getMemberPrivilegePromotion();
            } else {
                return NewsService.getInstance().getNonMemberPrivilegePromotion();
            }
        });

        privilegeResult = Transformations.switchMap(contentUIDResult, r -> {
            // Returning null leaves privilegeResult with no source, so it keeps its last value
            // until the uid request finishes.
            if (r == null || r.status == Resource.Status.LOADING) {
                return null;
            }

            if (r.status == Resource.Status.SUCCESS) {
                List<String> contentUIDs = r.data.getContentIDs();
                return LifestyleCmsService.getInstance().getPrivilegePromotionsByQueue(contentUIDs);

            } else { // Error
                // A new LiveData that holds only the error lets observers of privilegeResult also
                // see failures from the first step.
                MutableLiveData<Resource<LSCMSPrivilegePromotionResponse>> error = new MutableLiveData<>();
                error.setValue(Resource.error(r.error));
                return error;
            }
        });

        state = MergedResource.from(new LiveData[]{contentUIDResult, privilegeResult});
        privilegeList = Transformations.map(privilegeResult, r -> {
            // Any state other than success, or missing data or entries, maps to null, which the
            // fragment's observer ignores.
            if (r == null || r.status != Resource.Status.SUCCESS || r.data == null || r.data.entries == null) {
                return null;
            } else {
                return r.data.entries;
            }
        });
    }

}

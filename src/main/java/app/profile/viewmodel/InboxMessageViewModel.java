/*
 * Loads one inbox message by the id passed in the arguments and lets the screen mark it through a
 * status update. init reads the id and starts the fetch. inboxSource feeds inboxMessage, and both
 * inboxSource and actionTrigger feed mergedSources, so the screen can watch the loading state of
 * either request.
 */
package app.profile.viewmodel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmSingleResponseLiveData;

public class InboxMessageViewModel extends ViewModel {
    private String inboxId;
    private final LifestyleRequestAlpha inboxSource = new LifestyleRequestAlpha();
    public final ResourceMediator<Boolean> actionTrigger = new ResourceMediator<>();
    public final MergedResource mergedSources = MergedResource.from(inboxSource, actionTrigger);
    /**
     * Null until the fetch succeeds with data, and null again for loading or error states, through
     * extractInboxMessage.
     */
    public LiveData<LSCRMGetInboxMessageResponse> inboxMessage = Transformations.map(inboxSource, InboxMessageViewModel::extractInboxMessage);

    /**
     * Returns false without sending any request when the bundle is null or INBOX_ID is missing or
     * empty. submitAction uses the id stored here, so init must be called first.
     */
    public boolean init(Bundle args){
        if (args == null) return false;
        inboxId = args.getString("INBOX_ID", "");
        if (TextUtils.isEmpty(inboxId)) return false;
        requestInbox();
        return true;
    }

    private void requestInbox(){
        TokenResultLiveData req = CrmApi.getInstance().getInboxMessage(inboxId);
        inboxSource.load(req);
    }

    public void submitAction() {
        // Any response that reaches mapToSuccess becomes true, so actionTrigger carries a Boolean
        // instead of the raw response.
        ResourceMutableLiveData<Boolean> source = ResourceMutableLiveData.mapSource(CrmApi.getInstance()
                .setInboxMessageStatus(inboxId), InboxMessageViewModel::mapToSuccess);
        actionTrigger.setLoadingSource(source);
    }

    private static Boolean mapToSuccess(LSCRMResponse lscrmResponse) {
        return true;
    }

    private static LSCRMGetInboxMessageResponse extractInboxMessage(Resource2<LSCRMResponse<LSCRMGetInboxMessageResponse>> itmRes){
        return itmRes != null && itmRes.status == Resource2.Status.SUCCESS
                && itmRes.data != null ? itmRes.data.data : null;
    }
}

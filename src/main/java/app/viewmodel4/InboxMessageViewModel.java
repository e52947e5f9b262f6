/*
 * Loads a single inbox message and marks it read, both through CrmApi and both using the id stored
 * by init. init must succeed first: it reads the id from the bundle and starts the fetch, and
 * loadInboxMessage reuses that id for the status update. messageState merges the fetch and
 * mark-read streams, and messageDetail maps fetch results to the message payload.
 */
package app.viewmodel4;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;

public class InboxMessageViewModel extends ViewModel {
    /**
     * Null until init runs; loadInboxMessage sends whatever value is here.
     */
    private String inboxId;

    private final LifestyleRequestAlpha inboxMessageResult = new LifestyleRequestAlpha();
    public final ResourceLiveData markReadResult = new ResourceLiveData();
    public final MergedResourceLiveData messageState = MergedResourceLiveData.from(inboxMessageResult, markReadResult);
    public LiveData messageDetail = Transformations.map(inboxMessageResult, InboxMessageViewModel::extractMessage);

    /**
     * Returns TRUE for every response, null included, so the mapped mark-read result never depends
     * on the response content.
     */
    private static Boolean isSuccessful(LSCRMResponse response) {
        return Boolean.TRUE;
    }

    private static LSCRMGetInboxMessageResponse extractMessage(Resource2<LSCRMResponse> resp) {
        // Only a SUCCESS resource with a body yields a payload. Loading, error and null resources
        // all map to null.
        if (resp != null && resp.status == Resource2.Status.SUCCESS && resp.data != null) {
            return (LSCRMGetInboxMessageResponse) resp.data.data;
        }
        return null;
    }

    private void fetchMessage() {
        TokenResultLiveData result = CrmApi.getInstance().getInboxMessage(this.inboxId);
        inboxMessageResult.switchSource(result);
    }

    public void loadInboxMessage() {
        DataResultLiveData setStatus = CrmApi.getInstance().setInboxMessageStatus(this.inboxId);
        ResourceLiveData2 mapped = ResourceLiveData2.createMapped(setStatus, response -> isSuccessful((LSCRMResponse) response));
        markReadResult.setRequest(mapped);
    }

    /**
     * Returns false without fetching for a null bundle or for an absent or empty INBOX_ID. The
     * default "" makes an absent key behave like an empty one.
     */
    public boolean init(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        this.inboxId = bundle.getString("INBOX_ID", "");
        if (TextUtils.isEmpty(this.inboxId)) {
            return false;
        }
        fetchMessage();
        return true;
    }
}

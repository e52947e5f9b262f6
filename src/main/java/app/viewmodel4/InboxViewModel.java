/*
 * Loads the inbox list on construction and on each refresh by swapping the request source of
 * inboxListResult. inboxState merges that one stream, and inboxMessages maps each emission to the
 * message list sorted newest first.
 */
package app.viewmodel4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;

import java.util.Collections;
import java.util.List;

public class InboxViewModel extends ViewModel {
    private LifestyleRequestAlpha inboxListResult = new LifestyleRequestAlpha();
    public MergedResourceLiveData inboxState = MergedResourceLiveData.from(inboxListResult);
    public LiveData inboxMessages = Transformations.map(inboxListResult, InboxViewModel::extractMessageList);

    private static int compareByDateDesc(LSCRMGetInboxListResponse.MessageList o1, LSCRMGetInboxListResponse.MessageList o2) {
        // The arguments are reversed for descending order: dates 100 and 200 give
        // Long.compare(200, 100) = 1, so the older message sorts later.
        return Long.compare(o2.inboxMessageDate.getTime(), o1.inboxMessageDate.getTime());
    }

    private static List extractMessageList(Resource2<LSCRMResponse<LSCRMGetInboxListResponse>> resource) {
        // A null resource, body or payload gives null. Otherwise the list is sorted in place and
        // the same instance is returned, so the response data itself is reordered.
        if (resource == null || resource.data == null || resource.data.data == null) {
            return null;
        }
        Collections.sort(resource.data.data.messageList, (o1, o2) -> {
            return compareByDateDesc(o1, o2);
        });
        return resource.data.data.messageList;
    }

    public void refresh() {
        inboxListResult.switchSource(CrmApi.getInstance().getInboxList());
    }

    public InboxViewModel() {
        refresh();
    }
}

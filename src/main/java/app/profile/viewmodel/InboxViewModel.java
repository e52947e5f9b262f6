/*
 * Loads the inbox message list from the CRM API through a request holder and exposes both its
 * network status and the messages sorted newest first. The constructor triggers the first load.
 * refresh reissues the request into the same holder, so both derived LiveData update without
 * re-subscribing.
 */
package app.profile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestAlpha;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;

import java.util.Collections;
import java.util.List;

public class InboxViewModel extends ViewModel {
    private LifestyleRequestAlpha response = new LifestyleRequestAlpha();

    public MergedResource networkStatus = MergedResource.from(new LiveData[]{response});
    public LiveData<List<LSCRMGetInboxListResponse.MessageList>> messages = Transformations.map(response, result -> sortedMessages((Resource2) result));

    public InboxViewModel() {
        refresh();
    }

    private static List sortedMessages(Resource2 result) {
        if (result != null && result.data != null && ((LSCRMResponse) result.data).data != null) {
            // Sorts the response's own list in place, so the data held by the request holder is
            // reordered too. Every message date must be non-null.
            Collections.sort(((LSCRMGetInboxListResponse) ((LSCRMResponse) result.data).data).messageList, (first, second) -> compareByDateDesc(first, second));
            return ((LSCRMGetInboxListResponse) ((LSCRMResponse) result.data).data).messageList;
        }
        return null;
    }

    private static int compareByDateDesc(LSCRMGetInboxListResponse.MessageList first, LSCRMGetInboxListResponse.MessageList second) {
        // The arguments are swapped so that later times come first: a message at 2000 ms sorts
        // before one at 1000 ms.
        return Long.compare(second.inboxMessageDate.getTime(), first.inboxMessageDate.getTime());
    }

    public void refresh() {
        response.load(CrmApi.getInstance().getInboxList());
    }
}

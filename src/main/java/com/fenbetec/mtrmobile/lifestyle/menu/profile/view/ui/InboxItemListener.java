/*
 * Handles taps on inbox rows for the inbox screen. Selecting a message logs a tracking event with
 * the message ID and sends an inbox-details analytics event. It then opens the detail screen for a
 * result with request code 1000, which LSProfileInboxActivity answers by refreshing its view
 * model. The detail callback asks the CRM API to set the message status, shows the activity's
 * progress dialog while that call runs, and hands the outcome to a ProfileInboxObserver.
 * onDeleteResult stops observing the session and, on success, shows a toast and refreshes the
 * list.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.Intent;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;

import app.analytics2.AnalyticsEvent;

import profile.InboxAdapter;

import java.util.HashMap;

class InboxItemListener implements InboxAdapter.InboxListener {
    /**
     * Owning screen. It serves as Context, lifecycle owner, progress-dialog host and source of the
     * inbox view model.
     */
    final LSProfileInboxActivity activity;

    InboxItemListener(LSProfileInboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSelected(LSCRMGetInboxListResponse.MessageList selected) {
        HashMap<String,String> eventProperties = new HashMap<>();
        eventProperties.put("Message ID", selected.inboxMessageID);
        UserTracker.getInstance().logEvent("View Message", eventProperties);

        HashMap<String, String> crashLogProperties = HockeyAppLogManager.getInstance().buildProperties();
        crashLogProperties.put("trigger", "ClickInboxMessage");
        crashLogProperties.put("source", "InboxPage");
        crashLogProperties.put("InboxMessageID", selected.inboxMessageID);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.INBOX_DETAILS);

        Intent i = new Intent(activity.getApplicationContext(), LSProfileInboxDetailActivity.class);
        i.putExtra("INBOX_ID", selected.inboxMessageID);
        // Request code 1000 must match the check in LSProfileInboxActivity.onDetailResult, or the
        // list will not refresh when the detail screen returns.
        activity.startActivityForResult(i, 1000);
    }

    /**
     * Ignores its argument and maps any response, null included, to true, so the mapped live data
     * reports only that the call finished, not what it returned.
     */
    private static Boolean alwaysTrue(LSCRMResponse response) {
        return true;
    }

    @Override
    public void onMessageDetail(LSCRMGetInboxListResponse.MessageList selected) {
        DataResultLiveData session = CrmApi.getInstance().setInboxMessageStatus(selected.inboxMessageID);
        activity.getProgressDialogManager().observeWithDefaultKey(session, activity);
        ResourceLiveData2<Boolean> l = ResourceLiveData2.createMapped(session, ipr -> alwaysTrue((LSCRMResponse) ipr));
        l.observeOnce(new ProfileInboxObserver(this, session));
    }

    /**
     * Static bridge that lets code outside this class reach the private onDeleteResult on a given
     * listener.
     */
    public static void handleDeleteResult(InboxItemListener listener, DataResultLiveData session, Resource2 resource) {
        listener.onDeleteResult(session, resource);
    }

    private void onDeleteResult(DataResultLiveData session, Resource2 resource) {
        // Observers tied to the activity are removed before the status is checked, so an error
        // result also ends them. Only SUCCESS shows the toast and reloads the inbox.
        session.removeObservers(activity);
        if (resource.status == Resource2.Status.SUCCESS) {
            ToastUtils.showToast(activity, activity.getString(R.string.v3_inbox_item_delete_message));
            LSProfileInboxActivity.viewModelOf(activity).refresh();
        }
    }

}

/*
 * Forwards resource LiveData changes to an inbox listener. The typed onChanged passes the stored
 * listener, the DataResultLiveData and the new Resource2 to InboxItemListener.handleDeleteResult.
 * The Object overload hands the raw value to ResourceObserverHelper.notifyUnchecked.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

/** Observes a resource result and forwards it to the inbox item listener. */
public final class ProfileInboxObserver implements ResourceLiveData2.ResourceObserver {
    public final InboxItemListener inboxListener;
    public final DataResultLiveData result;

    /**
     * Both fields are fixed at construction and passed unchanged on every change.
     */
    public ProfileInboxObserver(InboxItemListener inboxListener, DataResultLiveData result) { this.inboxListener = inboxListener; this.result = result; }

    @Override
    public final void onChanged(Resource2 resource) {
        InboxItemListener.handleDeleteResult(inboxListener, result, resource);
    }

    @Override
    public void onChanged(Object o) {
        ResourceObserverHelper.notifyUnchecked(this, o);
    }
}

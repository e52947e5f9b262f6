/*
 * Routes resource updates to the inbox detail screen. Each Resource2 delivered to onChanged goes,
 * together with the stored activity, to the activity's static handleDeleteResult.
 */
package app.profile;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileInboxDetailActivity;

public final class InboxDetailObserver implements ResourceMediator.ResourceObserver<Object> {
    /**
     * A strong reference, so the activity stays reachable for as long as this observer is
     * referenced.
     */
    public final LSProfileInboxDetailActivity activity;

    public InboxDetailObserver(LSProfileInboxDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * No state is checked here; every change goes straight to handleDeleteResult.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        LSProfileInboxDetailActivity.handleDeleteResult(activity, resource);
    }
}

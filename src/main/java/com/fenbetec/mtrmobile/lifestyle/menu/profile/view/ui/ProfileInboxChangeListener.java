package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;

/** Hands each settled delete result of the inbox detail page to handleDeleteResult. */
public final class ProfileInboxChangeListener implements ResourceLiveData.ResourceObserver {
    private final LSProfileInboxDetailActivity activity;

    public ProfileInboxChangeListener(LSProfileInboxDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource2 resource) {
        LSProfileInboxDetailActivity.handleDeleteResult(activity, resource);
    }
}

/*
 * Reacts once to a true value from a GDPR-check LiveData. It stops observing, has the GDPR manager
 * check whether the IP may use member features and, if restriction mode is then on while a user is
 * logged in, shows a logout prompt and marks the activity's intent as handled. The activity
 * attaches it with observeForever, so removing itself is the only thing that ends the observation.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

class GdprRestrictionObserver implements Observer {
    final LSMainMenuActivity activity;
    final LiveData liveData;

    GdprRestrictionObserver(LSMainMenuActivity activity, LiveData liveData) {
        this.activity = activity;
        this.liveData = liveData;
    }

    public void handleGdprResult(Boolean needUpdate) {
        // A false or null value leaves the observer attached, so it keeps waiting for a later true
        // result.
        if (Boolean.TRUE.equals(needUpdate)) {
            // Handle the first positive result only
            this.liveData.removeObserver(this);
            LSGDPRManager.getInstance().checkIPCanUseMember(activity);

            if (LSGDPRManager.getInstance().isInRestrictionMode() && AuthSession.getInstance().isLoggedIn()) {
                ApiErrorDialogs.showLogoutPrompt(activity, true);
                activity.setHandledIntent(true);
            }
        }
    }

    @Override
    public void onChanged(Object t) {
        handleGdprResult((Boolean)t);
    }
}

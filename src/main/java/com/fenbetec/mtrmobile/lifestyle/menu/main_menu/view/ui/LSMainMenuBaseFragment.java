/*
 * Base for fragments that only work inside LSMainMenuActivity. onCreate checks the host, then
 * keeps it and its HomeViewModel, so every subclass shares the same view model from onCreate
 * onward.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import android.os.Bundle;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

import home.HomeViewModel;

/**
 * Base class of LS menu fragments
 */
public abstract class LSMainMenuBaseFragment extends LifeStyleBaseFragment {

    protected LSMainMenuActivity mainActivity;
    public HomeViewModel menuViewModel;
    protected AuthSession.AuthState sessionState;

    protected void setSessionState(AuthSession.AuthState sessionState) {
        this.sessionState = sessionState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any other host makes creation fail at once with an AssertionError.
        if (!(getActivity() instanceof LSMainMenuActivity))
            throw new AssertionError("Main activity must be " +
                    "com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity");

        mainActivity = (LSMainMenuActivity) getActivity();
        menuViewModel = mainActivity.getViewModel();
    }

}

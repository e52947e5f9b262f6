/*
 * Base for the join-now fragments. It keeps the host as an LSRegistrationJoinNowActivity when it
 * is one, and leaves activity null under any other host.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.os.Bundle;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;

public class LSRegistrationJoinNowBaseFragment extends LifeStyleBaseFragment {

    protected LSRegistrationJoinNowActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof LSRegistrationJoinNowActivity) {
            activity = (LSRegistrationJoinNowActivity) getActivity();
        }
    }

}

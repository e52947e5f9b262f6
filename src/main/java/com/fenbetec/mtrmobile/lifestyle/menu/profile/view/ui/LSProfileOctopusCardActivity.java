/*
 * Hosts LSEditOctopusFormFragment inside an empty frame layout and records an "Earn > Octopus
 * Page" analytics event each time the activity is created.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

public class LSProfileOctopusCardActivity extends LifeStyleBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_empty_fragment);

        AnalyticsTracker.getInstance().trackEvent("Earn > Octopus Page", null);

        // replace swaps whatever sits in frameContainer for a new fragment instance, and commit
        // schedules the change rather than running it at once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainer, new LSEditOctopusFormFragment());
        transaction.commit();
    }
}

/*
 * Reads T&C version numbers and show flags from the launching intent, then places one of two
 * fragments in the fl_main_ui container: the combined app-and-loyalty fragment when both the app
 * and loyalty flags are set, and the single fragment in every other case. The onboarding view
 * model is created and fed the same intent before the layout is bound. Public getters expose the
 * parsed versions and flags. returnToMenu leaves this screen by starting MenuActivity with
 * CLEAR_TOP and finishing itself.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import binding2.ContainerBinding;
import home.OnboardingViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

public class LSShowUpdatedTnCActivity extends LifeStyleBaseActivity {

    /**
     * -1 is the value kept when the intent lacks the extra; the other two version fields use the
     * same default.
     */
    private int appTnCVersion = -1;

    public int getAppTnCVersion() {
        return appTnCVersion;
    }

    private int loyaltyTnCVersion = -1;

    private int picsVersion = -1;

    private boolean showAppTnC;

    private boolean showLoyalty;

    private boolean showPICS;

    private ContainerBinding binding;

    private OnboardingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The view model reads the intent extras before the content view exists, so it holds them
        // before any fragment is added.
        this.viewModel = ViewModelProviders.of(this).get(OnboardingViewModel.class);
        this.viewModel.readIntentExtras(getIntent());

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_show_updated_tnc);
        this.binding.setLifecycleOwner(this);

        // With no intent, no fragment is added and every field keeps its default.
        if (getIntent() != null) {
            appTnCVersion = getIntent().getIntExtra("appTnCVersion", -1);
            loyaltyTnCVersion = getIntent().getIntExtra("loyaltyTnCVersion", -1);
            picsVersion = getIntent().getIntExtra("picsVersion", -1);

            showAppTnC = getIntent().getBooleanExtra("showAppTnC", false);
            showLoyalty = getIntent().getBooleanExtra("showLoyalty", false);
            showPICS = getIntent().getBooleanExtra("showPICS", false);

            // showPICS plays no part in this choice; for example, showAppTnC true with showLoyalty
            // false goes to showAppOrLoyaltyTnC.
            if (showAppTnC && showLoyalty) {
                showAppAndLoyaltyTnC();
            } else {
                showAppOrLoyaltyTnC();
            }

        }
    }

    public int getLoyaltyTnCVersion() {
        return loyaltyTnCVersion;
    }

    public int getPicsVersion() {
        return picsVersion;
    }

    public void returnToMenu() {
        Intent mainIntent = new Intent(getApplicationContext(), MenuActivity.class);

        Bundle mBundle = new Bundle();
        // The bundle is empty, so the menu receives no extras.
        mainIntent.putExtras(mBundle);
        // CLEAR_TOP removes any activities above an existing MenuActivity in the task, and
        // finish() then closes this screen.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    public boolean isShowAppTnC() {
        return showAppTnC;
    }

    public boolean isShowLoyalty() {
        return showLoyalty;
    }

    public boolean isShowPICS() {
        return showPICS;
    }

    public void showAppAndLoyaltyTnC() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LSAppAndLoyaltyTnCFragment appAndLoyaltyTnCFragment = new LSAppAndLoyaltyTnCFragment();
        // replace removes whatever fragment the container already holds, so calling both show
        // methods leaves only the last one; commit() runs later and throws if the activity state
        // has already been saved.
        fragmentTransaction.replace(R.id.fl_main_ui, appAndLoyaltyTnCFragment, "appAndLoyaltyTnC");
        fragmentTransaction.commit();
    }

    public void showAppOrLoyaltyTnC() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        LSAppOrLoyaltyTnCFragment appOrLoyaltyTnCFragment = new LSAppOrLoyaltyTnCFragment();
        fragmentTransaction.replace(R.id.fl_main_ui, appOrLoyaltyTnCFragment, "appOrLoyaltyTnC");
        fragmentTransaction.commit();
    }
}

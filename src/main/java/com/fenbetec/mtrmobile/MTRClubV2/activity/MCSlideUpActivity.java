/*
 * Hosts fragments in one container and routes the back key through the fragment shown there before
 * the activity handles it. showFragment places fragments in fl_container, optionally on the back
 * stack, and onBackPressed lets the current fragment decide whether the back key goes any further.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCBaseFragment;
import com.fenbetec.mtrmobile.R;

public class MCSlideUpActivity extends MCBaseActivity {
    FrameLayout fl_container;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_slide_up_activity;
    }

    /**
     * Activity Life Cycle
     * Methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    public void onBackPressed() {
        // The fragment in fl_container is cast to MCBaseFragment, so every fragment shown here
        // must extend it; if its onBackPressed returns false, the key is consumed and nothing else
        // happens.
        MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment.onBackPressed()) {
            // With one back-stack entry left, popping it returns to the first fragment, so the
            // left button is reset with enableLeft_1_Btn(0, null) before the default back handling
            // runs.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                enableLeft_1_Btn(0, null);
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Normal UI Methods
     */

    public void initUI() {
        enableCloseBtn();

        fl_container = (FrameLayout) findViewById(R.id.fl_container);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            }
        });
    }

    /**
     * Passes this activity's container id to the inherited showFragment; backStack decides whether
     * the back key can undo the transaction.
     */
    public void showFragment(Fragment fragment, boolean backStack) {
        showFragment(R.id.fl_container, fragment, backStack);
    }

    /**
     * AccessibilityTool Methods
     */
    @Override
    public void setContentDescription() {
        super.setContentDescription();
    }
}

/*
 * Hosts the login fragment in a slide-up container, sets the spoken screen heading, and forwards
 * keyboard show and hide events to whatever fragment sits in fl_container. The cast in both
 * keyboard handlers means any fragment placed in fl_container must extend MCBaseFragment.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;

import android.os.Bundle;

import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCBaseFragment;
import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCLoginFragment;
import com.fenbetec.mtrmobile.R;

public class MCLoginActivity2 extends MCSlideUpActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccessibilityTool.setAppNameAccessibility(mContext, getString(R.string.talkback_mtrclub_login_heading));
        showFragment(new MCLoginFragment(), false);
    }

    @Override
    protected void onShowKeyboard(int keyboardHeight) {
        // The fragment is looked up on each event so the current one receives it; the null check
        // covers the time before any fragment is attached.
        MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment != null) {
            fragment.onShowKeyboard(keyboardHeight);
        }
    }

    @Override
    protected void onHideKeyboard() {
        MCBaseFragment fragment = (MCBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment != null) {
            fragment.onHideKeyboard();
        }
    }

    @Override
    public void setContentDescription(){
        super.setContentDescription();
        // The close icon gets a plain description and the login button a button-type one,
        // overriding the base descriptions set just above.
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.talkback_mtrclub_close_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.btn_login), getString(R.string.talkback_mtrclub_login_page_login), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }
}

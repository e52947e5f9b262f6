/*
 * Base fragment that points accessibility toggling at the fragment's root view through
 * AccessibilityUtils and otherwise supplies no-op defaults: no view is created, activity results
 * are ignored and back presses are not handled.
 */
package com.fenbetec.mtrmobile.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;

import utilV2.AccessibilityUtils;

public class BaseFragment extends LifeStyleBaseFragment {

    @Override
    public void disableAccessibility() {
        // getView() returns the view made by onCreateView, which is null here unless a subclass
        // returns one, so a subclass has to supply a view for this call to have a target.
        AccessibilityUtils.setAccessibilityDisabled(getView(), true);
    }
    @Override
    public void enableAccessibility() {
        AccessibilityUtils.setAccessibilityDisabled(getView(), false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false reports that this fragment did not handle the back press.
        return false;
    }
}

/*
 * Base fragment for Airport Express screens that keeps its host activity as a baseActivity.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;

public class AESBaseFragment extends BaseFragment{

    baseActivity activity;
    public AESBaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a baseActivity.
        activity = (baseActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view, so subclasses must supply their own layout.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

}

/*
 * Base fragment for the Airport Express screens that keeps the hosting activity, cast to
 * baseActivity in onCreate, and forwards loading-indicator calls to it. Only the no-argument
 * showLoading checks for null, so the other helpers need onCreate to have run in a baseActivity
 * host.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;

public class AESBaseFragment extends BaseFragment{

    baseActivity mBaseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = (baseActivity)getActivity();
    }

    public void showLoading() {
        if (mBaseActivity != null) mBaseActivity.showAppCompatLoading();
    }
    public void showLoading(String loadingText) {
        mBaseActivity.showLoading(loadingText);
    }
    public void showAppCompatLoading() {
        mBaseActivity.showAppCompatLoading();
    }
    public void dismissLoading() {
        mBaseActivity.dismissLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view; subclasses such as AirportExpressFragment inflate their own layout.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}

/*
 * Base fragment for the shuttle-bus screens that returns null from onCreateView, so it shows no
 * view of its own, and keeps a package-visible field for a BaseLocationMapActivity host.
 */
package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;

public class ShuttleBusBaseFragment extends BaseFragment {

	BaseLocationMapActivity mBaseActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}

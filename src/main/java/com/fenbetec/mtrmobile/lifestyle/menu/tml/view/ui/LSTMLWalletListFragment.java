/*
 * Hosts the wallet's tabbed pager and its coupon list. onCreateView binds a CouponListViewModel
 * scoped to this fragment and keeps the ViewPager and TabLayout in step in both directions. It
 * then attaches a WalletPagerAdapter built on the child fragment manager. Each tab selection is
 * written to the view model's tabSelection. Child pages fetch the same view model through
 * getViewModel and send coupon clicks back here. A coupon click opens the reward detail screen
 * with the coupon and gift as extras.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.binding5.WalletPagerBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import adapter.WalletCouponAdapter;
import wallet.rewards.WalletPagerAdapter;

import app.reward.CouponListViewModel;

public class LSTMLWalletListFragment extends LifeStyleBaseFragment
		implements WalletCouponAdapter.OnCouponClickListener {

	private CouponListViewModel viewModel;
	private WalletPagerBinding binding;
	private WalletPagerAdapter adapter;

	public LSTMLWalletListFragment() {
		// Required empty public constructor
	}

	private void setUpAdapter() {
		adapter = new WalletPagerAdapter(getChildFragmentManager());
		binding.setPagerAdapter(adapter);
		// Passing false for autoRefresh means the tabs are not rebuilt automatically when the
		// adapter's data changes.
		binding.tabLayout.setupWithViewPager(binding.viewPager, false);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		viewModel = ViewModelProviders.of(this).get(CouponListViewModel.class);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_tml_wallet, container, false);
		// The binding uses the fragment's view lifecycle, so it stops observing when this view is
		// destroyed.
		binding.setLifecycleOwner(getViewLifecycleOwner());
		binding.setViewModel(viewModel);

		// Swiping the pager moves the tab indicator; the tab listener below handles the other
		// direction.
		binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The selected position is zero-based, so choosing the second tab stores 1.
				viewModel.tabSelection.setValue(binding.tabLayout.getSelectedTabPosition());
				SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		// The host activity is cast to LSTMLPromotionActivity, so this fragment must be hosted by
		// that activity for the button to work. The button switches the host to its stamp page and
		// default tab.
		binding.button.setOnClickListener(v -> {
			((LSTMLPromotionActivity) getActivity()).showStampPage(getView());
			((LSTMLPromotionActivity) getActivity()).selectDefaultTab();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});

		// This must run after the binding is inflated, since setUpAdapter writes to it.
		setUpAdapter();

		return binding.getRoot();
	}

	@Override
	public void onCouponClick(DigitalCouponCoupon coupon, DigitalRewardGift gift) {
		Intent intent = new Intent(getContext(), LSTMLWalletRewardDetailActivity.class);
		intent.putExtra("coupon", coupon);
		intent.putExtra("gift", gift);
		startActivity(intent);
	}

	/**
	 * ViewModelProviders.of(this) returns the same instance for this fragment each time. Child
	 * pages and onCreateView therefore share one CouponListViewModel, whichever asks first.
	 */
	public CouponListViewModel getViewModel() {
		if (viewModel == null) {
			viewModel = ViewModelProviders.of(this).get(CouponListViewModel.class);
		}
		return viewModel;
	}
}

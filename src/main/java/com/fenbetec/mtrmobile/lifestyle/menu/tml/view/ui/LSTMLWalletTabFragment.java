/*
 * newInstance stores the tab index in the fragment arguments, and onCreate reads it back. onCreate
 * also takes the view model and the coupon click listener from the parent LSTMLWalletListFragment,
 * and throws AssertionError under any other parent. onCreateView observes groupedCoupons and binds
 * the group for this index. When there are too few groups, it binds null.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding5.ListOverlayBinding;

import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import app.reward.CouponListViewModel.CouponGiftItem;

import adapter.WalletCouponAdapter;

import app.reward.CouponListViewModel;

import java.util.List;

/**
 * One page of the wallet pager. It shows the coupon list at its tab index in the shared
 * groupedCoupons.
 */
public class LSTMLWalletTabFragment extends LifeStyleBaseFragment {

	private CouponListViewModel viewModel;
	private LSTMLWalletListFragment parentFragment;
	private ListOverlayBinding binding;
	private WalletCouponAdapter adapter = new WalletCouponAdapter();

	/**
	 * Stays 0 when the fragment has no arguments.
	 */
	private int tabIndex = 0;

	public LSTMLWalletTabFragment() {
		// Required empty public constructor
	}

	public static LSTMLWalletTabFragment newInstance(int tabIndex) {
		LSTMLWalletTabFragment fragment = new LSTMLWalletTabFragment();
		Bundle args = new Bundle();
		args.putInt("tab", tabIndex);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		if (arg != null) {
			tabIndex = arg.getInt("tab");
		}

		if (getParentFragment() instanceof LSTMLWalletListFragment) {
			parentFragment = ((LSTMLWalletListFragment) getParentFragment());
			viewModel = parentFragment.getViewModel();
			adapter.listener = ((LSTMLWalletListFragment) getParentFragment());
		} else {
			throw new AssertionError("Parent Fragment must be LSTMLWalletListFragment!");
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = ListOverlayBinding.inflate(inflater, container, false);
		binding.setAdapter(adapter);
		binding.setViewModel(viewModel);
		// The fragment itself, not its view lifecycle, is the lifecycle owner for this binding and
		// the observer below.
		binding.setLifecycleOwner(this);

		viewModel.groupedCoupons.observe(this, couponByState -> {
			List<CouponGiftItem> list = null;
			// For example, with two groups, tab 1 gets the second group, and tab 2 gets null
			// because size 2 is not greater than 2.
			if (couponByState != null && couponByState.size() > tabIndex) {
				list = couponByState.get(tabIndex);
			}
			binding.setList(list);
		});

		return binding.getRoot();
	}

}

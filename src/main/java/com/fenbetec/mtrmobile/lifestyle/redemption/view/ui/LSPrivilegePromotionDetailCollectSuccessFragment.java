/*
 * Shows the success state after a promotion is collected, inside
 * LSPrivilegePromotionDetailActivity. Its layout is bound to the view model that activity owns, so
 * the fragment and the activity read and write the same state. onCreate captures the host, and
 * onCreateView pulls the view model from it and wires the buttons. Both buttons hand navigation
 * back to the host activity.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSPrivilegePromotionDetailCollectSuccessFragment extends LifeStyleBaseFragment {

    private LSPrivilegePromotionDetailActivity activity;
    private LSPrivilegePromotionDetailViewModel viewModel;
    private LSPrivilegePromotionDetailCollectSuccessBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host check runs in onCreate so that onCreateView can use activity without a null
        // check; any other host fails at once with an AssertionError.
        if (getActivity() instanceof LSPrivilegePromotionDetailActivity) {
            activity = (LSPrivilegePromotionDetailActivity) getActivity();
        } else {
            throw new AssertionError("Parent activity must be LSPrivilegePromotionDetailActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = activity.getViewModel();
        // attachToRoot is false because the fragment machinery adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_privilege_promotion_detail_collect_success,
                container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setListener();

        binding.snackbar.setShownWithAnimation(true);
        return binding.getRoot();
    }

    public void setListener() {
        binding.btnWallet.setFooterButtonOnClickListener((view) -> {
            activity.goToWallet();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.appBar.closeButton.setOnClickListener((view) -> {
            activity.goToPrivillege();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}

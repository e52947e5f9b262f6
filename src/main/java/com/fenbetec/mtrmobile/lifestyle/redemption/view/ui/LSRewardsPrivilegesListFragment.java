/*
 * Shows the privilege promotions list with a view model scoped to this fragment, and binds the
 * adapter and model to the layout. It shows an error dialog when either the content-uid request or
 * the privilege request reports ERROR. When a promotion list arrives and the host
 * LSRewardsTabsActivity has a pending uid, it opens the matching promotion's detail screen or
 * shows a not-found dialog. It then resets the uid so the request is handled only once.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsPrivilegesBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import app.deeplink.FloatingAvatarController;

public class LSRewardsPrivilegesListFragment extends LifeStyleBaseFragment {
    private LSRewardsPrivilegesBinding binding;
    private LSRewardsPrivilegesViewModel viewModel;
    private LSRewardsPrivilegesListAdapter adapter;

    private void attachScrollViewForFAB(ViewGroup scrollView) {
        if (getActivity() != null && getActivity() instanceof LSRewardsTabsActivity) {
            FloatingAvatarController lsFloatingAvatarManager = ((LSRewardsTabsActivity)getActivity()).getLSFloatingAvatarManager();
            if (lsFloatingAvatarManager != null) {
                lsFloatingAvatarManager.attach(scrollView);
            }
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike the instant-win pages, this fragment creates its own view model rather than
        // borrowing a parent's.
        viewModel = ViewModelProviders.of(this).get(LSRewardsPrivilegesViewModel.class);
        adapter = new LSRewardsPrivilegesListAdapter();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_rewards_privileges, container, false);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Must run after viewModel is assigned, because it observes that model's LiveData.
        setListener();
        attachScrollViewForFAB((ViewGroup) binding.getRoot());
        return binding.getRoot();
    }

    public void setListener() {
        // Only ERROR results show a dialog; every other status is ignored here.
        viewModel.contentUIDResult.observe(getViewLifecycleOwner(), contentUIDResult -> {
            if ( contentUIDResult != null && contentUIDResult.status == Resource.Status.ERROR) {
                DialogHelper.showError(getContext(), contentUIDResult);
            }
        });

        viewModel.privilegeResult.observe(getViewLifecycleOwner(), value -> {
            // The value is cast to Resource2 before its status is checked and it is passed to
            // showError.
            Resource2 privilegeResult = (Resource2) value;
            if ( privilegeResult != null && privilegeResult.status == Resource.Status.ERROR) {
                DialogHelper.showError(getContext(), privilegeResult);
            }
        });

        // This observer is owned by the fragment itself, while the two above are owned by its
        // view.
        viewModel.privilegeList.observe(this, privilegePromotions -> {
            if(privilegePromotions == null){
                return;
            }
            if(getActivity() == null || !(getActivity() instanceof LSRewardsTabsActivity)){
                return;
            }

            // The uid is matched against each promotion's uid, and the first match opens its
            // detail screen with that uid as the extra.
            if(!TextUtils.isEmpty(((LSRewardsTabsActivity)getActivity()).getUid4GotoDetailPage())){
                boolean contentFound = false;
                for(PrivilegePromotion promotion : privilegePromotions){
                    if(promotion.uid.equals(((LSRewardsTabsActivity) getActivity()).getUid4GotoDetailPage())){
                        contentFound = true;
                        Intent intent = new Intent(getActivity(), LSPrivilegePromotionDetailActivity.class);
                        intent.putExtra("PrivilegePromotionUID", ((LSRewardsTabsActivity)getActivity()).getUid4GotoDetailPage());
                        startActivity(intent);
                        break;
                    }
                }
                // When no promotion matched, a not-found dialog is shown. In both cases the uid is
                // then reset, so a later list update does not handle it again.
                if(!contentFound){
                    new DialogHelper.AlertDialogBuilder(getActivity())
                            .setMessage(getString(R.string.ls_content_not_found))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.Button_OK), null).show();
                }

                ((LSRewardsTabsActivity) getActivity()).resetUid4GotoDetailPage();
            }
        });
    }

}

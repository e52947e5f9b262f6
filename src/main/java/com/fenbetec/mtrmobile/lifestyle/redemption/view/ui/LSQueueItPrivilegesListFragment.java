/*
 * Shows the queue privileges list and may open a detail screen straight away once the list
 * arrives. onCreateView creates the view model and adapter, binds both to the layout, arms the
 * auto-open flag and registers the observers. Errors from either the uid lookup or the promotion
 * query are shown as dialogs. When a list arrives, a uid selected by the host activity is tried
 * first; otherwise a list with exactly one entry is opened automatically, at most once per created
 * view.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSQueueItPrivilegesBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSQueueItPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSQueueItPrivilegesViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;

public class LSQueueItPrivilegesListFragment extends LifeStyleBaseFragment {

    private LSQueueItPrivilegesBinding binding;
    private LSQueueItPrivilegesViewModel viewModel;
    private LSQueueItPrivilegesListAdapter adapter;
    private boolean needAutoGoDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(LSQueueItPrivilegesViewModel.class);
        adapter = new LSQueueItPrivilegesListAdapter();

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_queue_it_privileges, container, false);
        binding.setAdapter(adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Re-armed on every view creation, so a recreated view can auto-open a single entry again.
        needAutoGoDetail = true;
        setListener();
        return binding.getRoot();
    }

    public void setListener() {
        viewModel.contentUIDResult.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            if (resource.status == Resource.Status.ERROR) {
                ErrorDialogs.showError(getContext(), resource);
            }
        });

        viewModel.privilegeResult.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            if (resource.status == Resource.Status.ERROR) {
                ErrorDialogs.showError(getContext(), resource);
            }
        });

        viewModel.privilegeList.observe(this, privilegePromotionList -> {
            if (privilegePromotionList == null) {
                return;
            }

            // The selection lookup applies only when the host is the queue list activity and that
            // activity holds a non-empty uid.
            if (getActivity() != null && getActivity() instanceof LSQueueItPrivilegesListActivity && !TextUtils.isEmpty(((LSQueueItPrivilegesListActivity) getActivity()).getSelectedPrivileges())) {
                PrivilegePromotion selectedPrivilegePromotion = null;
                // Linear search that stops at the first entry whose uid equals the selection; for
                // example, selection b against entries with uids a, b, c picks the second.
                for (PrivilegePromotion privilegePromotion : privilegePromotionList) {
                    if (((LSQueueItPrivilegesListActivity) getActivity()).getSelectedPrivileges().equals(privilegePromotion.uid)) {
                        selectedPrivilegePromotion = privilegePromotion;
                        break;
                    }
                }

                // Whether or not a match was found, the activity's selection is cleared
                // afterwards, so the same uid is acted on only once.
                if (selectedPrivilegePromotion != null) {
                    Intent intent = new Intent(getActivity(), LSPrivilegePromotionDetailActivity.class);
                    // Only the uid is sent here, under PrivilegePromotionUID, unlike the adapter's
                    // tap, which sends the whole item.
                    intent.putExtra("PrivilegePromotionUID", selectedPrivilegePromotion.uid);
                    intent.putExtra("isComeFromQueueIt", true);
                    startActivity(intent);
                    needAutoGoDetail = false;
                }

                ((LSQueueItPrivilegesListActivity) getActivity()).resetSelectedPrivileges();
            }

            // Runs after the selection step: if the selection already opened a screen, the flag is
            // false and this is skipped; if the selection matched nothing, a list with one entry
            // still opens that entry.
            if (privilegePromotionList.size() == 1 && needAutoGoDetail) {
                PrivilegePromotion privilege = privilegePromotionList.get(0);
                Intent intent = new Intent(getActivity(), LSPrivilegePromotionDetailActivity.class);
                intent.putExtra("PrivilegePromotionUID", privilege.uid);
                intent.putExtra("isComeFromQueueIt", true);
                startActivity(intent);
                needAutoGoDetail = false;
            }

        });
    }
}

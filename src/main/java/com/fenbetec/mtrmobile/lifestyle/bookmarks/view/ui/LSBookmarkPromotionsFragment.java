/*
 * Shows the promotions tab, which sits at pager index 2 of LSBookmarksActivity. It mirrors the
 * merchant offers tab but reads the activity's promotionsReady flag. A visible tab starts the
 * inherited ticker. Each tick plays the video in the ad container once promotions are ready, and
 * before that in pendingContainer, which the activity assigns. Hiding the tab stops playback in
 * whichever container that flag selects. The cell ad is requested at most once, through
 * showAdIfFirstVisible.
 */
package com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.VideoAutoPlayBaseFragment;

import databinding.PromotionsBinding;

import app.bookmark.history.AllOffersAdapter;

import viewmodel.RideBookmarkViewModel;

public class LSBookmarkPromotionsFragment extends VideoAutoPlayBaseFragment {

    private PromotionsBinding binding;
    private AllOffersAdapter promotionsHandler;
    private final String bookmarkTag = "Bookmark";
    private String promotionTag = "Promotion";
    private ViewGroup pendingContainer;
    private boolean adNotShown = true;

    public void showAdIfFirstVisible() {

        if (getActivity() instanceof LSBookmarksActivity) {
            // Cleared before the readiness check, so an early call while promotions are not ready
            // uses up the one request.
            if (adNotShown) {
                adNotShown = false;
                if (((LSBookmarksActivity) getActivity()).promotionsReady) {
                    ((LSBookmarksActivity) getActivity()).showCellAdForTab(2, binding.adLayout.getContainer(), binding.adLayout.getContainer());
                }
            }
        }
    }

    public ViewGroup getHeaderContainer() {
        // Valid only after onCreateView has set binding; the activity calls it when placing the
        // ad.
        return binding.headerContainer;
    }

    /**
     * Assigned by the activity in showCellAdForTab before the ad is shown.
     */
    public void setPendingContainer(ViewGroup pendingContainer) {
        this.pendingContainer = pendingContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_bookmark_promotions, container, false);

        // The adapter receives the list view along with this fragment as owner.
        promotionsHandler = new AllOffersAdapter(this, binding.promotionsList);
        promotionsHandler.setLifecycleOwner(this);
        RideBookmarkViewModel viewModel = ViewModelProviders.of(getActivity()).get(RideBookmarkViewModel.class);
        binding.setViewModel(viewModel);
        binding.setHandler(promotionsHandler);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Uses the inherited isViewVisible after the super call, not isVisibleToUser.
        if (isViewVisible) {
            startTicker();
        } else {
            // The hint may arrive while detached, in which case no container can be chosen.
            if (getActivity() == null) {
                return;
            }
            if (((LSBookmarksActivity) getActivity()).promotionsReady) {
                stopPlayback(binding.adLayout.getContainer());
            } else {
                stopPlayback(pendingContainer);
            }
        }
    }

    @Override
    public void onTick() {
        // A null activity is treated like not ready, so the pending container path runs.
        if (getActivity() != null && ((LSBookmarksActivity) getActivity()).promotionsReady) {
            playVideo(binding.adLayout.getContainer());
        } else {
            // Empties the ad container first, so no player is left in it while the pending
            // container plays.
            binding.adLayout.getContainer().removeAllViews();
            playVideo(pendingContainer);
        }
    }
}

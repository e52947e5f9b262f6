/*
 * Shows the merchant offers tab, which sits at pager index 3 of LSBookmarksActivity. It builds its
 * list from the shared view model and inherits the autoplay ticker. While the tab is visible, each
 * tick plays the video in the ad container if the activity's merchantOffersReady flag is set.
 * Otherwise it plays the video in pendingContainer, which the activity assigns in
 * showCellAdForTab. When the tab is hidden, the same choice decides which container stops
 * playback. showAdIfFirstVisible asks the activity for the cell ad at most once.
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

import databinding.MerchantOffersBinding;

import app.bookmark.history.MallOffersAdapter;

import viewmodel.RideBookmarkViewModel;

public class LSBookmarkMerchantOffersFragment extends VideoAutoPlayBaseFragment {

    private MerchantOffersBinding binding;
    private MallOffersAdapter offersHandler;
    private ViewGroup pendingContainer;

    public void showAdIfFirstVisible() {
        if (getActivity() instanceof LSBookmarksActivity) {
            // The flag is cleared before the readiness check, so if offers are not ready on the
            // first call, this method never asks for the ad again.
            if (adNotShown) {
                adNotShown = false;
                if (((LSBookmarksActivity) getActivity()).merchantOffersReady) {
                    ((LSBookmarksActivity) getActivity()).showCellAdForTab(3, binding.adLayout.getContainer(), binding.adLayout.getContainer());
                }
            }
        }
    }

    /**
     * Starts true and is only ever set to false, making the ad request one-shot for the fragment's
     * lifetime.
     */
    private boolean adNotShown = true;

    public ViewGroup getHeaderContainer() {
        // binding exists only after onCreateView, so calling this earlier throws
        // NullPointerException.
        return binding.headerContainer;
    }

    /**
     * Set by the activity in showCellAdForTab, and used by onTick and setUserVisibleHint while
     * offers are not ready.
     */
    public void setPendingContainer(ViewGroup pendingContainer) {
        this.pendingContainer = pendingContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_bookmark_merchant_offers, container, false);

        // The adapter gets the list view directly, together with this fragment as its owner.
        offersHandler = new MallOffersAdapter(this, binding.offersList);
        offersHandler.setLifecycleOwner(this);

        RideBookmarkViewModel viewModel = ViewModelProviders.of(getActivity()).get(RideBookmarkViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        binding.setHandler(offersHandler);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Branches on the inherited isViewVisible rather than the parameter, so its value after
        // the super call decides start or stop.
        if (isViewVisible) {
            startTicker();
        } else {
            // The hint can arrive before the fragment is attached; with no activity there is
            // nothing to stop.
            if (getActivity() == null) {
                return;
            }
            // The cast assumes the host is LSBookmarksActivity.
            if (((LSBookmarksActivity) getActivity()).merchantOffersReady) {
                stopPlayback(binding.adLayout.getContainer());
            } else {
                stopPlayback(pendingContainer);
            }
        }
    }

    @Override
    public void onTick() {
        // When the activity is null this falls to the else branch, which still uses binding and
        // pendingContainer.
        if (getActivity() != null && ((LSBookmarksActivity) getActivity()).merchantOffersReady) {
            playVideo(binding.adLayout.getContainer());
        } else {
            // Clears the ad container before playing in the pending one, so only the pending
            // container holds a player until offers are ready.
            binding.adLayout.getContainer().removeAllViews();
            playVideo(pendingContainer);
        }
    }
}

/*
 * Shows the bookmarked feeds tab. It inflates a data-bound layout and binds it to the view model
 * shared with the host activity and the sibling tabs. It also loads a large banner ad tagged with
 * two fixed category strings. The global autoplay flag is turned on in onCreateView and onResume
 * and off in onPause. Each resume also asks the content manager to update bookmarks.
 */
package com.fenbetec.mtrmobile.lifestyle.bookmarks.view.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;

import databinding.BookmarkFeedsBinding;

import app.bookmark.history.BookmarkNewsAdapter;

import viewmodel.RideBookmarkViewModel;

import ads.AdBannerLoader;

import youtube.LSYouTubeUtil;

public class LSBookmarkFeedsFragment extends LifeStyleBaseFragment {

    private BookmarkFeedsBinding binding;
    private final String bookmarkCategory = "Bookmark";
    private final String transportCategory = "Transport";
    private BookmarkNewsAdapter feedsHandler;
    /**
     * These LiveData holders only carry the fixed category strings into loadBanner.
     */
    private MutableLiveData<String> bookmarkCategoryData = new MutableLiveData<>();
    private MutableLiveData<String> transportCategoryData = new MutableLiveData<>();

    public LSBookmarkFeedsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Static and shared, so it switches autoplay for every reader of the flag, not only this
        // tab.
        LSYouTubeUtil.autoPlayEnabled = true;
        feedsHandler = new BookmarkNewsAdapter(this);
        feedsHandler.setLifecycleOwner(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_bookmark_feeds, container, false);
        // Scoped to the activity, so this is the same view model instance the activity and the
        // other tabs use.
        binding.setViewModel(ViewModelProviders.of(getActivity()).get(RideBookmarkViewModel.class));
        binding.setLifecycleOwner(this);
        binding.setHandler(feedsHandler);

        // The values are set before loadBanner receives the holders, so the loader sees the
        // categories when it starts.
        bookmarkCategoryData.setValue(bookmarkCategory);
        transportCategoryData.setValue(transportCategory);

        AdBannerLoader adBannerLoader = new AdBannerLoader(getContext());

        adBannerLoader.loadBanner(binding.adContainer, AdSize.LARGE_BANNER, AdBannerLoader.FEEDS_AD_UNIT,
                bookmarkCategoryData, transportCategoryData);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        LSYouTubeUtil.autoPlayEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LSYouTubeUtil.autoPlayEnabled = true;
        // Runs on every resume, so bookmarks changed elsewhere show up when the user comes back.
        LSCMSContentTypeManager.getInstance().updateBookmarks();
    }
}

/*
 * Binds a PointEarningOffer into a bookmarkable list cell. bind tags the root with the offer and
 * sends root clicks to onClick, which opens the offer detail screen. The content layout toggles
 * the bookmark using a LiveData status fetched at bind time, and the delete background also opens
 * the detail screen. Bookmark changes go through the LSCMSContentTypeManager instance. A revoked
 * member mobile blocks them and shows an error dialog instead.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager.BookmarkStatus;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

import viewutil.ViewUtils;

import databinding.BookmarkPointEarningOfferItemBinding;

import app.analytics.AnalyticsEvent;

public class PointEarningOfferViewHolder extends MultiBindingAdapter.BindingItemBinder<BookmarkPointEarningOfferItemBinding, PointEarningOffer> implements View.OnClickListener {

    @Override
    protected BookmarkPointEarningOfferItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return BookmarkPointEarningOfferItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(PointEarningOffer item) {
        // The id comes from the offer's uid, so two offers with equal uids get the same id. uid
        // must be non-null, or this throws NullPointerException.
        return item.uid.hashCode();
    }

    @Override
    protected void bind(BookmarkPointEarningOfferItemBinding binding, PointEarningOffer offer) {

        binding.setPointEarningOffer(offer);
        // onClick is shared by every row, and it finds this row's offer through this tag.
        binding.getRoot().setTag(offer);

        ViewUtils.setOnClickListener(binding.getRoot(), this);

        // The LiveData is looked up once per bind and captured by the listener. A click reads its
        // current value and never observes it.
        LiveData<BookmarkStatus> liveStatus = LSCMSContentTypeManager.getLiveBookmarkStatus(offer);
        ViewUtils.setOnClickListener(binding.contentLayout, v -> onBookmarkClick(liveStatus, offer, v));
        ViewUtils.setOnClickListener(binding.deleteBackground, v -> onOfferDetailClick(offer, v));
    }

    /**
     * The revoked-mobile check runs first, so a revoked member sees the error even when no status
     * is known.
     */
    private static void onBookmarkClick(LiveData<BookmarkStatus> liveStatus, PointEarningOffer offer, View v) {
        if (MemberRepository.isMemberMobileRevoked()) {
            Resource resource = Resource.error(new ErrorDialogs.MobileRevokedException());
            ErrorDialogs.showError(v.getContext(), resource);
            return;
        }


        BookmarkStatus status = liveStatus.getValue();
        // A null value means no status has been posted yet, so the click is ignored instead of
        // guessing a direction.
        if (status == null)
            return;

        // Acts as a toggle: BOOKMARKED removes the bookmark and NOT_BOOKMARKED adds it. Any other
        // status falls through with no change.
        switch (status) {
            case BOOKMARKED:
                LSCMSContentTypeManager.getInstance().removeBookmark(offer);
                break;

            case NOT_BOOKMARKED:
                LSCMSContentTypeManager.getInstance().addBookmark(offer);
                break;
        }
    }

    /**
     * Builds the same intent as onClick, except that the offer comes from the lambda's capture
     * instead of the view tag.
     */
    private static void onOfferDetailClick(PointEarningOffer offer, View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSPointEarningOfferDetailActivity.class);
        intent.putExtra("HockeyApp", AnalyticsEvent.PROMO_ENTER);
        // The whole offer travels as an extra, keyed by the simple name of PointEarningOffer,
        // which the detail activity is expected to read back under that key.
        intent.putExtra(PointEarningOffer.class.getSimpleName(), offer);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSPointEarningOfferDetailActivity.class);
        intent.putExtra("HockeyApp", AnalyticsEvent.PROMO_ENTER);
        // If the tag is null, a null offer is passed. A tag of any other type throws
        // ClassCastException.
        intent.putExtra(PointEarningOffer.class.getSimpleName(), (PointEarningOffer)v.getTag());
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindable(Object o) {
        return o instanceof PointEarningOffer;
    }
}

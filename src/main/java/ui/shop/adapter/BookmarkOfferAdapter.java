/*
 * Binds bookmarked shop offers into list rows and routes their clicks. Each bound row carries its
 * offer as data and as the root view's tag. Clicks on the root or on flItem open the offer detail
 * screen with the offer as an extra. Clicks on rowDelete flip the offer's bookmark through the
 * content manager, using the bookmark status LiveData fetched when the row was bound.
 */
package ui.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import app.databinding2.CellLsBookmarkShopPromotionListItemBinding;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

import util.ViewUtils;

public class BookmarkOfferAdapter extends MultiBindingAdapter.BindingItemBinder<CellLsBookmarkShopPromotionListItemBinding, WelraRiaOffer> implements View.OnClickListener {

    @Override
    protected CellLsBookmarkShopPromotionListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return CellLsBookmarkShopPromotionListItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(CellLsBookmarkShopPromotionListItemBinding binding, WelraRiaOffer item) {
        binding.setOffer(item);
        binding.getRoot().setTag(item);
        // The root listener is this adapter, whose onClick casts the tag set just above back to a
        // WelraRiaOffer, so the tag must hold the offer when the row is clicked.
        ViewUtils.setOnClickListener(binding.getRoot(), this);

            // Fetched once per bind; toggleBookmark reads its current value at click time, so it
            // sees status changes made after binding.
            LiveData bookLive = LSCMSContentTypeManager.getLiveBookmarkStatus(item);
            ViewUtils.setOnClickListener(binding.rowDelete,(v)->toggleBookmark(bookLive, item, v));
            ViewUtils.setOnClickListener(binding.flItem, (v) -> openOfferDetail(item, v));
    }

    @Override
    protected int getItemId(WelraRiaOffer item) {
        // Offers with the same uid get the same item id.
        return item.uid.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof WelraRiaOffer;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSShopOfferDetailActivity.class);
        intent.putExtra(WelraRiaOffer.class.getSimpleName(), (WelraRiaOffer) v.getTag());
        context.startActivity(intent);
    }

    private static void toggleBookmark(LiveData liveData, WelraRiaOffer offer, View v) {
        // A member whose mobile is revoked gets an error dialog and no bookmark change.
        if (MemberRepository.isMemberMobileRevoked()) {
            ErrorDialogs.showError(v.getContext(), Resource2.error(new ErrorDialogs.MobileRevokedException()));
            return;
        }

        LSCMSContentTypeManager.BookmarkStatus status = (LSCMSContentTypeManager.BookmarkStatus) liveData.getValue();
        // A status that has not arrived yet means the click is ignored.
        if (status == null) {
            return;
        }
        // NOT_BOOKMARKED adds the bookmark and BOOKMARKED removes it; any other status falls
        // through with no change.
        switch (status) {
            case NOT_BOOKMARKED:
                LSCMSContentTypeManager.getInstance().addBookmark(offer);
                break;
            case BOOKMARKED:
                LSCMSContentTypeManager.getInstance().removeBookmark(offer);
                break;
        }

    }
    private static void openOfferDetail(WelraRiaOffer offer, View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSShopOfferDetailActivity.class);
        intent.putExtra(WelraRiaOffer.class.getSimpleName(), offer);
        context.startActivity(intent);
    }
}

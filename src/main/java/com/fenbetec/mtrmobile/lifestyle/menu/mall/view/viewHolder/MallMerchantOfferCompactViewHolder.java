/*
 * Binds mall merchant offers into a fixed-width card and routes its taps to a detail screen and
 * its container taps to a share sheet. The constructor's merchant name is shared by every card and
 * is used only in the click analytics. getBinding sizes each card and its image once per inflated
 * view. bind wraps each offer in a MerchantOfferItem, which is both the root view's tag and the
 * layout's view model. onClick later reads that tag back to find which offer was tapped.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMerchantOfferDetailActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2;

import utilV2.AccessibilityUtils;

import util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import app.binding.main.MallOfferViewBinding;
import config.AppConfig;

public class MallMerchantOfferCompactViewHolder extends MultiBindingAdapter.BindingItemBinder<MallOfferViewBinding, MTRMallMerchantOffer>
        implements View.OnClickListener {

    /**
     * Fixed at construction and sent as the mall_name analytics value for every card this binder
     * handles.
     */
    private String merchantName;

    public MallMerchantOfferCompactViewHolder(String merchantName) {
        this.merchantName = merchantName;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        MerchantOfferItem data = (MerchantOfferItem) view.getTag();
        // A root view whose tag was never set by bind, or whose item holds no offer, is ignored
        // rather than opening an empty detail screen.
        if (data == null || data.offer == null) return;
        Map<String, Object> map = new HashMap<>();
        // Appending an empty string turns a null name into the text "null" instead of storing null
        // in the event map.
        map.put("mall_name", merchantName + "");
        map.put("Promotion ID",  data.offer.uid + "");
        AnalyticsTracker.getInstance().logEvent("Merchant Offer > Click Promotion", map);
        Intent intent = new Intent(context, LSMallMerchantOfferDetailActivity.class);
        // The key is the class's simple name, so the detail activity must read the extra under the
        // same key.
        intent.putExtra(MTRMallMerchantOffer.class.getSimpleName(), data.offer);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindable (Object item) {
        return item instanceof MTRMallMerchantOffer;
    }

    @Override
    protected MallOfferViewBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        MallOfferViewBinding binding = MallOfferViewBinding.inflate(inflater, parent, false);
        // Width is set once at inflation, so every recycled view keeps it and bind never resizes.
        int width = DisplayExtensionsKt.calculateItemWidth(parent.getContext(), 16, 4, 2);
        ViewExtensions.setWidth(binding.getRoot(), width);
        // Image keeps a 161:97 ratio within the item width minus 8dp padding on each side
        int imageH = (int) ((width - DisplayExtensionsKt.dpToPx(parent.getContext(), 8) * 2) / 161.0F * 97.0F);
        ViewExtensions.setHeight(binding.image, imageH);
        return binding;
    }

    @Override
    protected int getItemId(MTRMallMerchantOffer data) {
        // Offers with equal uids get equal item ids.
        return data.uid.hashCode();
    }

    @Override
    protected void bind(MallOfferViewBinding binding, MTRMallMerchantOffer data) {
        MerchantOfferItem item = new MerchantOfferItem(data);
        // The tag must be set before any click, because onClick finds the offer only through it.
        binding.getRoot().setTag(item);
        ViewUtils.bindClickListener(binding.getRoot(), this);
        binding.setViewModel(item);
        String imageURL = data.getImageURL();
        // With an empty URL no request is made, so the image view is left as it is.
        if (!TextUtils.isEmpty(imageURL)) {
            ImageLoader2.createRequest(imageURL).into(binding.image);
        }
        // A container tap shares the offer, while a root tap opens its detail screen.
        ViewUtils.bindClickListener(binding.container, view -> {
            shareOffer(item, binding, view);
        });
        announceShareButton(binding, binding.container, false);
    }

    private static void shareOffer (MallMerchantOfferCompactViewHolder.MerchantOfferItem data, MallOfferViewBinding binding, View view) {
        if (data.offer != null) {
            // The share text is a newline followed by the deep-link prefix and the offer's uid as
            // the id query value.
            String text = String.format("\n%s", AppConfig.deepLinkPrefix + "mall_merchant_offer/?id=" + data.offer.uid);
            // Assumes the root view's context is an Activity.
            DeepLinkHandler.getInstance().shareText((Activity) binding.getRoot().getContext(), data.offer.title, text);
        }

    }

    /**
     * Holds the offer for the layout's data binding and serves as the root view's tag.
     */
    public static class MerchantOfferItem extends ViewModel {

        public MTRMallMerchantOffer offer;

        MerchantOfferItem (MTRMallMerchantOffer data) {
            this.offer = data;
        }

    }

    private void announceShareButton(MallOfferViewBinding binding, View v, Boolean isGroup) {
        // The accessibility label is only set while a current activity exists and is not
        // finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibilityDescription(binding.container, binding.getRoot().getContext().getString(R.string.ls_offers_share_vi), AccessibilityUtils.TextStyle.BUTTON, binding.getRoot().getContext());
        }
    }
}

/*
 * Binds mall merchant offer items in a data-binding list and handles taps on the item and on its
 * share button. bindOffer wraps each offer in a MerchantOfferTag, which serves as both the root
 * view's tag and the binding's item, so onClick can read the offer back from the tapped view and
 * open the detail screen with it. getBinding sizes the item and its image once per created view,
 * while bindOffer refills the data on every bind. The mall name given at construction only feeds
 * the click analytics.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding.mall.AbstractMallOfferItemBinding;
import config.AppConfig;
import app.deeplink.DeepLinkHandler;
import app.image.ImageLoaderFacade;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMerchantOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import utilV2.AccessibilityUtils;

public class MallMerchantOfferViewHolder extends BindingAdapter.BindingItemBinder implements View.OnClickListener {

    /**
     * One instance per bind serves as the root tag, the binding item and the value captured by the
     * share lambda.
     */
    public static class MerchantOfferTag extends androidx.lifecycle.ViewModel {
        public MTRMallMerchantOffer offer;

        MerchantOfferTag(MTRMallMerchantOffer offer) {
            this.offer = offer;
        }
    }

    private String mallName;

    public MallMerchantOfferViewHolder(String mallName) {
        super();
        this.mallName = mallName;
    }

    /**
     * Builds the share text as a newline followed by the deep-link prefix, the offer path and the
     * uid, then shares it with the offer title. The root view's context is cast to Activity, so
     * the item must be inflated with an activity context. The click is tracked even when the offer
     * is null.
     */
    private static void onShareClick(MerchantOfferTag binding, AbstractMallOfferItemBinding parent, View view) {
        if (binding.offer != null) {
            String link = String.format("\n%s",AppConfig.deepLinkPrefix + "mall_merchant_offer/?id=" + binding.offer.uid);
            DeepLinkHandler.getInstance().shareText((Activity) parent.getRoot().getContext(), binding.offer.title, link);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void bindOffer(AbstractMallOfferItemBinding binding, MTRMallMerchantOffer offer) {
        MerchantOfferTag boundObject = new MerchantOfferTag(offer);
        binding.getRoot().setTag(boundObject);
        // One listener instance serves every row, and the tapped row's offer comes only from the
        // root tag set just above.
        binding.getRoot().setOnClickListener(this);
        binding.setItem(boundObject);

        String url = offer.getImageURL();
        // With a null or empty URL any pending load is cancelled and the icon is cleared.
        if(!TextUtils.isEmpty(url)) {
            ImageLoaderFacade.requestFor(url).into(binding.shareIcon);
        } else {
            ImageLoaderFacade.clear(binding.shareIcon);
            binding.shareIcon.setImageDrawable(null);
        }

        // Each bind installs a new lambda that captures this bind's tag, so a recycled button
        // always shares the offer it now shows.
        binding.shareButton.setOnClickListener(view -> MallMerchantOfferViewHolder.onShareClick(boundObject, binding, view));
        showShareHint(binding, binding.shareButton, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object data) {
        bindOffer((AbstractMallOfferItemBinding) binding, (MTRMallMerchantOffer)data);
    }

    @Override
    protected AbstractMallOfferItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        AbstractMallOfferItemBinding binding = AbstractMallOfferItemBinding.inflate(inflater, parent, false);
        int itemWidth = ScreenUtils.getItemWidth(parent.getContext(), 16, 4, 2);
        ViewExtensions.setWidth(binding.getRoot(), itemWidth);
        // Keeps the image at a 97:161 height-to-width ratio of the item width minus twice 8 dp.
        // For example, a 338 px item at 2x density gives (338 - 32) / 161 * 97 = 184.36, which is
        // truncated to 184 px.
        int shareIconHeight = (int) ((itemWidth - (ScreenUtils.dpToPx(parent.getContext(), 8) *2))/ 161.0f * 97.0f);
        ViewExtensions.setHeight(binding.shareIcon, shareIconHeight);
        return binding;
    }

    protected int merchantItemId(MTRMallMerchantOffer offer) {
        return offer.uid.hashCode();
    }

    @Override
    protected int getItemId(Object data) {
        return merchantItemId((MTRMallMerchantOffer)data);
    }

    @Override
    protected boolean isBindable(Object data) {
        return data instanceof MTRMallMerchantOffer;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        MerchantOfferTag boundObject = (MerchantOfferTag) v.getTag();
        if (boundObject != null && boundObject.offer != null) {
            //Analytics
            Map<String, String> params = new HashMap<>();
            // Concatenating with an empty string turns a null mall name or uid into the text
            // "null" rather than a null map value.
            params.put("mall_name", mallName + "");
            params.put("Promotion ID", boundObject.offer.uid + "");
            AnalyticsTracker2.getInstance().logEvent("Merchant Offer > Click Promotion", params);
            Intent intent = new Intent(context, LSMallMerchantOfferDetailActivity.class);
            // The extra is keyed by the simple class name MTRMallMerchantOffer, so the detail
            // screen must read it under that key.
            intent.putExtra(MTRMallMerchantOffer.class.getSimpleName(), boundObject.offer);
            context.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void showShareHint(AbstractMallOfferItemBinding binding, View v, Boolean showDelay) {
        // The share button's accessibility label and button role are set only while the app's
        // current activity exists and is not finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            String hint = binding.getRoot().getContext().getString(R.string.ls_offers_share_vi);
            AccessibilityUtils.setAccessibilityInfo(binding.shareButton, hint, AccessibilityUtils.AccessibilityRole.BUTTON, binding.getRoot().getContext());
        }
    }
}

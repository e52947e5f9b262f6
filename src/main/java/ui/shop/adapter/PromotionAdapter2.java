/*
 * Binds promotion offers into list rows. A click logs an analytics event carrying the offer's uid,
 * then opens the offer detail screen with the offer as an extra keyed by the class's simple name.
 */
package ui.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding2.ShopPromotionItemBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import util.ViewUtils;

import java.util.HashMap;

public class PromotionAdapter2  extends MultiBindingAdapter.BindingItemBinder<ShopPromotionItemBinding, WelraRiaOffer> implements View.OnClickListener {

    public PromotionAdapter2(){
    }

    @Override
    protected ShopPromotionItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return ShopPromotionItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ShopPromotionItemBinding binding, WelraRiaOffer item) {
        binding.setOffer(item);
        // The offer travels on the root's tag. onClick casts the tag twice and throws if it is not
        // a WelraRiaOffer.
        binding.getRoot().setTag(item);
        ViewUtils.setOnClickListener(binding.getRoot(), this);
    }

    @Override
    protected int getItemId(WelraRiaOffer item) {
        // Offers that share a uid share an item id.
        return item.uid.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof WelraRiaOffer;
    }

    @Override
    public void onClick(View v) {
        // The event's only parameter maps "promotion ID" to the offer's uid.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("promotion ID", ((WelraRiaOffer)v.getTag()).uid);
        AnalyticsTracker.getInstance().logEvent("MTR Shops > Click Promotion", params);
        Context context = v.getContext();
        Intent intent = new Intent(context, LSShopOfferDetailActivity.class);
        // The extra key is "WelraRiaOffer", the simple name of the class, so the detail screen
        // must read it under that same key.
        intent.putExtra(WelraRiaOffer.class.getSimpleName(), (WelraRiaOffer) v.getTag());
        context.startActivity(intent);
    }
}

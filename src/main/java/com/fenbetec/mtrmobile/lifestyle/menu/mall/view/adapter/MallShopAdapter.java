/*
 * RecyclerView adapter that shows MTRMallShop entries in data-bound rows. Item ids are the hash of
 * each shop's uid, and stable ids are enabled. Each ShopViewHolder binds its shop and then either
 * labels the row's map view or hides it, depending on the showSearchLabel flag fixed at
 * construction. Row clicks go to an optional listener with the adapter position, and every click
 * is passed to the analytics click tracker.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding8.MallShopBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MallShopAdapter extends RecyclerView.Adapter {

    private List shops;
    private boolean searchActive = false;
    private OnShopClickListener listener;

    private boolean showSearchLabel;

    public MallShopAdapter(boolean showSearchLabel) {
        this.shops = new ArrayList();
        // Stable ids rely on getItemId returning the same value for the same shop; two uids with
        // equal hashes would share an id.
        setHasStableIds(true);

        this.showSearchLabel = showSearchLabel;
    }

    /**
     * The Integer position is unboxed for List.get, so null throws.
     */
    public MTRMallShop getShop(Integer position) {
        return (MTRMallShop) shops.get(position);
    }

    public void bindShop(ShopViewHolder holder, int position) {
        MTRMallShop shop = (MTRMallShop) shops.get(position);
        holder.bind(shop);
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MallShopBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_mall_shop_view, parent, false);
        return new ShopViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the uid's hashCode, so a shop with a null uid throws here.
        return ((MTRMallShop) shops.get(i)).uid.hashCode();
    }

    public void setShops(List shops) {
        // The caller's list is kept as given, and every row is rebound.
        this.shops = shops;
        notifyDataSetChanged();
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MallShopBinding binding;

        public ShopViewHolder(MallShopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        public void bind(MTRMallShop shop) {
            binding.setShop(shop);
            // Applies the binding at once, so the row shows the new shop before it is measured
            // rather than on a later frame.
            binding.executePendingBindings();

            // Recycled rows need no visibility reset, because the flag is fixed per adapter and
            // every row takes the same branch.
            if(showSearchLabel){
                binding.mapView.setLabel(binding.getRoot().getContext().getString(R.string.ls_search_label_mall_shop));
            }else{
                binding.mapView.getRoot().setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION while a row is being
                // removed, so listeners should check the value.
                listener.onShopClick(v, getAdapterPosition());
            }
            // The click is tracked whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public static interface OnShopClickListener {
        public void onShopClick(View v, int position);
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ShopViewHolder.
        bindShop((ShopViewHolder) holder, position);
    }
}

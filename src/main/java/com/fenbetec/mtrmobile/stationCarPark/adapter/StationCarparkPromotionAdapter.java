/*
 * Shows station car park promotions in a RecyclerView through MultiBindingAdapter, with one binder
 * for every item. PromotionItemBinder inflates a data-bound row, sets the promotion on it and
 * makes a tap on the row report the promotion and its index to the listener given at construction.
 */
package com.fenbetec.mtrmobile.stationCarPark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;

import ui.ViewUtils;

import app.databinding6.StationCarparkPromotionBinding3;

public class StationCarparkPromotionAdapter extends MultiBindingAdapter<StationCarparkPromotion>
{
    public StationCarparkPromotionAdapter(PromotionItemBinder.OnPromotionClickListener listener)
    {
        super();
        // The only registered binder, so items must be StationCarparkPromotion instances.
        addItemBinder(new PromotionItemBinder(listener));
    }

    public static class PromotionItemBinder extends BindingItemBinder<StationCarparkPromotionBinding3, StationCarparkPromotion>
    {
        public interface OnPromotionClickListener
        {
            void onPromotionSelected(StationCarparkPromotion promotion, int selectedIndex);
        }

        private final OnPromotionClickListener listener;

        PromotionItemBinder(OnPromotionClickListener listener)
        {
            this.listener = listener;
        }
        
        @Override
        protected void bind(StationCarparkPromotionBinding3 binding, final StationCarparkPromotion promotion)
        {
            // A null promotion leaves the reused row unchanged and without a fresh click handler.
            if(promotion != null)
            {
                binding.setPromotion(promotion);

                final Context context = binding.getRoot().getContext();

                // The lambda captures this bind's promotion, so a recycled row reports the
                // promotion it currently shows.
                ViewUtils.setSafeClickListener(binding.getRoot(), v -> {
                    onPromotionClicked(promotion, v);
                });
                
            }
        }

        @Override
        protected StationCarparkPromotionBinding3 getBinding(LayoutInflater layoutInflater, ViewGroup parent)
        {
            return StationCarparkPromotionBinding3.inflate(layoutInflater, parent, false);
        }

        @Override
        protected boolean isBindable(Object item)
        {
            // Items of any other type are not handled by this binder.
            return item instanceof StationCarparkPromotion;
        }

        @Override
        protected int getItemId(StationCarparkPromotion item)
        {
            // The item id depends on the promotion's own hashCode.
            return item.hashCode();
        }

        private void onPromotionClicked(StationCarparkPromotion promotion, View view)
        {
            // Taps are ignored when the adapter was built with a null listener.
            if (listener != null)
            {
                listener.onPromotionSelected(promotion, position);
            }
        }
    }
}

/*
 * Shows a carpark's promotions in a RecyclerView, with each row bound through a data-binding
 * layout. Tapping a row logs an analytics event with the mall name and opens a promotion detail
 * screen. That screen receives the promotion, the carpark's link configs and the mall title.
 * attach installs the adapter on a RecyclerView and then hands over the carpark, whose promotions
 * become the item list. Clicks do nothing until a non-null carpark has been set.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarParkPromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.databinding6.CarparkPromotionItemBinding;
import viewutil.ViewUtils;

public class CarparkPromotionAdapter extends MultiBindingAdapter<MTRMallCarpark.CarparkPromotion>
{
    /**
     * Set through attach; its link_configs go into the detail intent, and while it is null every
     * click is ignored.
     */
    private MTRMallCarpark carpark;
    /**
     * Read when a row is clicked, not when it is bound, so setMallName also affects rows already
     * on screen.
     */
    private String mallName;

    public CarparkPromotionAdapter()
    {
        addItemBinder(new MultiBindingAdapter.BindingItemBinder<CarparkPromotionItemBinding, MTRMallCarpark.CarparkPromotion>() {
            @Override
            protected boolean isBindable(Object obj) {
                return obj instanceof MTRMallCarpark.CarparkPromotion;
            }

            @Override
            protected int getItemId(MTRMallCarpark.CarparkPromotion item) {
                // The id comes from the promotion's hashCode, so two promotions that hash alike
                // get the same id.
                return item.hashCode();
            }

            @Override
            protected CarparkPromotionItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return CarparkPromotionItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(CarparkPromotionItemBinding binding, MTRMallCarpark.CarparkPromotion item) {
                binding.setPromotion(item);

                // The listener uses the adapter's current carpark and mallName at click time, not
                // the values present when the row was bound.
                ViewUtils.setOnClickListener(binding.getRoot(), v -> onPromotionClick(binding, item, v));
            }

            private void onPromotionClick(final CarparkPromotionItemBinding binding, final MTRMallCarpark.CarparkPromotion promotion, final View v) {
                if (carpark != null) {
                    Map<String, String> eventParams = new HashMap<>();
                    eventParams.put("mall_name", mallName);
                    AnalyticsTracker.getInstance().logEvent("Parking Promotion > Click Promotion", eventParams);

                    // Show promotion
                    Context context = binding.getRoot().getContext();
                    Intent intent = new Intent(context, LSMallCarParkPromotionDetailActivity.class);
                    // The extra keys are class simple names, so the detail activity must read them
                    // under those same keys.
                    intent.putExtra(MTRMallCarpark.CarparkPromotion.class.getSimpleName(), promotion);
                    // The carpark's link_configs are copied into an ArrayList because
                    // putParcelableArrayListExtra accepts only that type.
                    intent.putParcelableArrayListExtra(LinkConfig.class.getSimpleName(), new ArrayList<>(carpark.link_configs));
                    intent.putExtra("mall_title", mallName);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void attach(RecyclerView recyclerView, CarparkPromotionAdapter adapter, MTRMallCarpark carpark)
    {
        // Compares references, so repeated attach calls with the same adapter leave it in place; a
        // null adapter still clears one already set.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }

        if (adapter != null) {
            adapter.setCarpark(carpark);
        }
    }

    private void setCarpark(MTRMallCarpark car) {
        this.carpark = car;
        if (car != null) {
            // A null carpark is stored, but the previous item list stays in place.
            super.setItems(car.getCarparkPromotions());
        }
    }

    public void setMallName(String name) {
        this.mallName = name;
    }
}

/*
 * Binds a JetsoOfferGroup into a JetsoCategoryCellBinding cell for the multi-binding recycler
 * adapter. It follows the same flow as the compact holder: isBindable selects it, getBinding
 * inflates and getItemId supplies the id. bind sets the view model, hides categoryLayout and pads
 * the category pager. It also fixes the pager's height at a value scaled from 380, taller than the
 * compact cell's 250.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningLatestPromotionActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;

import databinding.JetsoCategoryCellBinding;

import app.model.loyalty.JetsoOfferGroup;

public class LatestPromotionLargeViewHolder extends MultiBindingAdapter.BindingItemBinder<JetsoCategoryCellBinding, JetsoOfferGroup> {
    /**
     * Used only inside bind to reach the window manager.
     */
    private LSPointEarningLatestPromotionActivity activity;

    /**
     * Construction throws ClassCastException unless the activity is an
     * LSPointEarningLatestPromotionActivity.
     */
    public LatestPromotionLargeViewHolder(Activity activity){
        this.activity = (LSPointEarningLatestPromotionActivity)activity;
    }

    @Override
    protected JetsoCategoryCellBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return JetsoCategoryCellBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(JetsoOfferGroup item) {
        return item.hashCode();
    }

    @Override
    protected void bind(JetsoCategoryCellBinding binding, JetsoOfferGroup offerGroup) {
        binding.setViewModel(offerGroup);
        int margin = AppUtils.scaleIntToPixels(10);
        // Only the left and right sides get the scaled margin, and the vertical padding becomes 0.
        binding.categoryPager.setPadding(margin,0,margin,0);

        binding.categoryLayout.setVisibility(View.GONE);
        // This assumes the pager sits directly in a LinearLayout, since any other parent's params
        // fail the cast.
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) binding.categoryPager.getLayoutParams();
        // The height override is skipped when the pager has no layout params.
        if(lp != null){
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            lp.height = AppUtils.scaleIntToPixels(380);
            binding.categoryPager.setLayoutParams(lp);
        }

    }

    @Override
    protected boolean isBindable(Object o) {
        return o instanceof JetsoOfferGroup;
    }
}

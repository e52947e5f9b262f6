/*
 * Binds a JetsoOfferSection into a JetsoCellBinding cell for the multi-binding recycler adapter.
 * The adapter calls isBindable to pick this binder for an item, then getBinding to inflate the
 * cell and getItemId for its id. It then calls bind to fill the cell. Each bind hides the
 * container view, gives the pager side padding scaled from 10 and fixes its height at a value
 * scaled from 250.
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

import databinding.JetsoCellBinding;

import app.model.loyalty.JetsoOfferSection;

public class LatestPromotionCompactViewHolder extends MultiBindingAdapter.BindingItemBinder<JetsoCellBinding, JetsoOfferSection> {
    /**
     * Used only inside bind to reach the window manager.
     */
    private LSPointEarningLatestPromotionActivity activity;

    /**
     * The argument must be an LSPointEarningLatestPromotionActivity, because any other Activity
     * type makes this cast throw ClassCastException.
     */
    public LatestPromotionCompactViewHolder(Activity activity){
        this.activity = (LSPointEarningLatestPromotionActivity)activity;
    }

    @Override
    protected JetsoCellBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return JetsoCellBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(JetsoOfferSection item) {
        return item.hashCode();
    }

    @Override
    protected void bind(JetsoCellBinding binding, JetsoOfferSection section) {
        binding.setViewModel(section);
        int margin = AppUtils.scaleIntToPixels(10);
        // Top and bottom padding are reset to 0 on every bind, and only the sides get the margin.
        binding.pager.setPadding(margin,0,margin,0);

        binding.container.setVisibility(View.GONE);
        // This cast requires the pager's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) binding.pager.getLayoutParams();
        // If the pager has no layout params, the height is left as the layout defines it.
        if(lp != null){
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            lp.height = AppUtils.scaleIntToPixels(250);
            binding.pager.setLayoutParams(lp);
        }

    }

    @Override
    protected boolean isBindable(Object o) {
        return o instanceof JetsoOfferSection;
    }
}

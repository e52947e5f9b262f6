package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel.InstantWinViewModel;
import com.fenbetec.mtrmobile.v3.widget.MaxHeightView;

import app.binding.overlay.TncCollapsibleSectionBinding;

/**
 * Layout binding for the instant-win screen. It exposes every view with an id plus the included
 * T&C section, and the view model it is bound to.
 */
public abstract class InstantWinBinding extends ViewDataBinding  {
    public final MTRActionBar actionBar;
    public final TextView campaignNameText;
    public final NestedScrollView contentScrollView;
    public final TextView descriptionText;
    public final ImageView icon;
    public final TextView nameText;
    public final ImageView receiptArrow;
    public final MaxHeightView receiptRecordContainer;
    public final RecyclerView receiptRecordList;
    public final LinearLayout receiptTitleContainer;
    public final View scrimBackground;
    public final ShadowLayout shadowContainer;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView timeHintView;
    public final TncCollapsibleSectionBinding tncSection;

    protected InstantWinViewModel mViewModel;
    public final TextView periodText;

    /**
     * The arguments come in the order the subclass passes them, not the field order. For example,
     * textView is nameText and textView7 is campaignNameText, so reordering parameters silently
     * swaps views.
     */
    protected InstantWinBinding(Object obj, View view, int i, MTRActionBar mTRActionBar, TextView textView, ShadowLayout shadowLayout, NestedScrollView nestedScrollView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView2, MaxHeightView maxHeightView, RecyclerView recyclerView, LinearLayout linearLayout, View view2, TextView textView5, TextView textView6, TextView textView7, TncCollapsibleSectionBinding visTncCollapsibleSectionBinding) {
        super(obj, view, i);
        this.actionBar = mTRActionBar;
        this.nameText = textView;
        this.shadowContainer = shadowLayout;
        this.contentScrollView = nestedScrollView;
        this.icon = imageView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.periodText = textView4;
        this.receiptArrow = imageView2;
        this.receiptRecordContainer = maxHeightView;
        this.receiptRecordList = recyclerView;
        this.receiptTitleContainer = linearLayout;
        this.scrimBackground = view2;
        this.timeHintView = textView5;
        this.statusText = textView6;
        this.campaignNameText = textView7;
        this.tncSection = visTncCollapsibleSectionBinding;
    }

    public abstract void setViewModel(InstantWinViewModel instantWinViewModel);
}

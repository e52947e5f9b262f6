/*
 * Declares the view references and view-model slot of a data-binding class for a campaign screen,
 * and leaves the binding logic to a subclass. The subclass resolves each view from the inflated
 * layout and hands them up through the protected constructor. The constructor stores them in final
 * public fields, so callers can reach the views directly. The view model sits in a protected field
 * that the subclass writes through setViewModel and reads when it pushes values into the views.
 */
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
    /**
     * This is the binding of an included layout, not a plain view. The subclass toggles its root's
     * visibility and feeds it the terms text, and it also forwards lifecycle and pending-binding
     * calls to it.
     */
    public final TncCollapsibleSectionBinding tncSection;

    /**
     * Null until setViewModel runs. The subclass treats a null model as no data and blanks the
     * bound views instead of failing.
     */
    protected InstantWinViewModel mViewModel;
    public final TextView periodText;

    /**
     * The arguments come in the order the subclass passes them, not the field order. For example,
     * nameText comes right after the action bar, so reordering parameters silently
     * swaps views.
     */
    protected InstantWinBinding(Object bindingComponent, View root, int localFieldCount, MTRActionBar actionBar, TextView nameText, ShadowLayout shadowContainer, NestedScrollView contentScrollView, ImageView icon, TextView subtitleText, TextView descriptionText, TextView periodText, ImageView receiptArrow, MaxHeightView receiptRecordContainer, RecyclerView receiptRecordList, LinearLayout receiptTitleContainer, View scrimBackground, TextView timeHintView, TextView statusText, TextView campaignNameText, TncCollapsibleSectionBinding tncSection) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.nameText = nameText;
        this.shadowContainer = shadowContainer;
        this.contentScrollView = contentScrollView;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.periodText = periodText;
        this.receiptArrow = receiptArrow;
        this.receiptRecordContainer = receiptRecordContainer;
        this.receiptRecordList = receiptRecordList;
        this.receiptTitleContainer = receiptTitleContainer;
        this.scrimBackground = scrimBackground;
        this.timeHintView = timeHintView;
        this.statusText = statusText;
        this.campaignNameText = campaignNameText;
        this.tncSection = tncSection;
    }

    /**
     * The implementation stores the model and schedules a rebind, so the views update on the next
     * binding pass rather than at once.
     */
    public abstract void setViewModel(InstantWinViewModel instantWinViewModel);
}

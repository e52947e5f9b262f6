/*
 * Holds direct references to the views of the digital coupon detail layout and declares two
 * bindable values, a coupon name and a view model, whose setters a concrete subclass supplies. The
 * static inflate and bind methods all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_ls_digital_coupon_detail. Callers therefore get an instance of this type
 * without naming the subclass. Overloads without a component pass null, and the overloads that
 * take one are deprecated.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSDigitalCouponDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

/**
 * Callers reach the views through the public final fields, which the constructor sets once and
 * nothing here reassigns.
 */
public abstract class LSDigitalCouponDetailBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton btnFooterButton;

    @NonNull
    public final TextView dcCollectionTime;

    @NonNull
    public final ImageView ivCopyIcon;

    @NonNull
    public final LSImageViewWithBorder ivItemImage;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llPromotionCode;

    @NonNull
    public final LinearLayout llQrcode;

    @NonNull
    public final LinearLayout llRedemptionDetail;

    @NonNull
    public final LinearLayout llStatusActive;

    @NonNull
    public final LinearLayout llStatusOther;

    @NonNull
    public final LinearLayout llStatusUsed;

    @NonNull
    public final LSCollapsibleSection llTermsAndConditions;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvCodeTitle;

    @NonNull
    public final TextView tvDcTipsMsg;

    @NonNull
    public final LSCollapsibleSection tvDcTipsTitle;

    @NonNull
    public final TextView tvDescriptionDetail;

    @NonNull
    public final TextView tvQrcodeDescription;

    @NonNull
    public final TextView tvTacDetail;

    @NonNull
    public final TextView tvTheCode;

    /**
     * These are protected fields read by the getters below. Nothing in this class writes them, so
     * their values come only from subclass code.
     */
    protected String mCouponName;

    protected LSDigitalCouponDetailViewModel mViewModel;

    /**
     * The subclass resolves each view from the inflated layout and passes it here in this fixed
     * order. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected LSDigitalCouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar,
        LSFooterActionButton btnFooterButton, TextView dcCollectionTime, ImageView ivCopyIcon,
        LSImageViewWithBorder ivItemImage, ImageView ivQrcode, LinearLayout llInfo, LinearLayout llPromotionCode,
        LinearLayout llQrcode, LinearLayout llRedemptionDetail, LinearLayout llStatusActive,
        LinearLayout llStatusOther, LinearLayout llStatusUsed, LSCollapsibleSection llTermsAndConditions,
        LinearLayout rootLayout, TextView tvCodeTitle, TextView tvDcTipsMsg, LSCollapsibleSection tvDcTipsTitle,
        TextView tvDescriptionDetail, TextView tvQrcodeDescription, TextView tvTacDetail, TextView tvTheCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnFooterButton = btnFooterButton;
        this.dcCollectionTime = dcCollectionTime;
        this.ivCopyIcon = ivCopyIcon;
        this.ivItemImage = ivItemImage;
        this.ivQrcode = ivQrcode;
        this.llInfo = llInfo;
        this.llPromotionCode = llPromotionCode;
        this.llQrcode = llQrcode;
        this.llRedemptionDetail = llRedemptionDetail;
        this.llStatusActive = llStatusActive;
        this.llStatusOther = llStatusOther;
        this.llStatusUsed = llStatusUsed;
        this.llTermsAndConditions = llTermsAndConditions;
        this.rootLayout = rootLayout;
        this.tvCodeTitle = tvCodeTitle;
        this.tvDcTipsMsg = tvDcTipsMsg;
        this.tvDcTipsTitle = tvDcTipsTitle;
        this.tvDescriptionDetail = tvDescriptionDetail;
        this.tvQrcodeDescription = tvQrcodeDescription;
        this.tvTacDetail = tvTacDetail;
        this.tvTheCode = tvTheCode;
    }

    /**
     * Storing the name and pushing it to views is left to the subclass; getCouponName only returns
     * mCouponName, which may be null.
     */
    public abstract void setCouponName(@Nullable String couponName);

    @Nullable
    public String getCouponName() {
        return mCouponName;
    }

    /**
     * As with the coupon name, the subclass decides how the view model is stored and bound;
     * getViewModel just returns mViewModel.
     */
    public abstract void setViewModel(@Nullable LSDigitalCouponDetailViewModel viewModel);

    @Nullable
    public LSDigitalCouponDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LSDigitalCouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component. attachToRoot keeps its
        // usual LayoutInflater meaning: when true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LSDigitalCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Passes no parent, so the returned root view is detached and no parent layout params are
        // applied.
        return inflate(inflater, null);
    }

    @NonNull
    public static LSDigitalCouponDetailBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // The view must have been inflated from activity_ls_digital_coupon_detail, because the
        // binding is looked up for that layout id.
        return bind(view, null);
    }

    @Deprecated
    @NonNull
    public static LSDigitalCouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // All inflate paths converge here with the same layout id, so each returned binding is
        // built for that one layout.
        return ViewDataBinding.<LSDigitalCouponDetailBinding>inflateInternal(inflater, R.layout.activity_ls_digital_coupon_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LSDigitalCouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A fixed null parent and false attachToRoot give the same detached result as the
        // single-argument inflate.
        return ViewDataBinding.<LSDigitalCouponDetailBinding>inflateInternal(inflater, R.layout.activity_ls_digital_coupon_detail, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LSDigitalCouponDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind returning the binding registered for this layout
        // id.
        return (LSDigitalCouponDetailBinding)bind(component, view, R.layout.activity_ls_digital_coupon_detail);
    }
}

/*
 * Holds typed references to fifteen views of an inflated sheet layout that shows a shop name, a
 * gift name and a quantity row with minus and plus images around a count text, above a rounded
 * confirm view. A subclass looks the views up in the inflated tree and passes them to the
 * constructor. No values are bound here: callers set text and listeners directly on these fields.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class QuantitySheetBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout bottomBtnSection;

    /**
     * The plus image of the quantity row; btnMin is the minus image and voucherCountText the count
     * text between them.
     */
    @NonNull
    public final ImageView btnAdd;

    @NonNull
    public final ImageView btnMin;

    @NonNull
    public final ImageView closeBtn;

    /**
     * A RoundWrapperView rather than a button; confirmBtnText holds its label.
     */
    @NonNull
    public final RoundWrapperView confirmBtn;

    @NonNull
    public final FrameLayout preferredLanguageContainer;

    @NonNull
    public final LinearLayout quantitySection;

    @NonNull
    public final TextView sectionHeader;

    /**
     * An inner rounded container, not the tree's root, which the subclass keeps as a separate
     * RelativeLayout.
     */
    @NonNull
    public final RoundWrapperView rootLayout;

    @NonNull
    public final View scrim;

    @NonNull
    public final TextView confirmBtnText;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView quantityNameText;

    @NonNull
    public final TextView shopNameText;

    @NonNull
    public final TextView voucherCountText;

    /**
     * Assigns every view argument to its final field unchecked; if a subclass passes a view in the
     * wrong position, the field silently holds the wrong view of a matching type, e.g. any two
     * TextViews could be swapped without error.
     */
    protected QuantitySheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout bottomBtnSection, ImageView btnAdd, ImageView btnMin, ImageView closeBtn, RoundWrapperView confirmBtn, FrameLayout preferredLanguageContainer, LinearLayout quantitySection, TextView sectionHeader, RoundWrapperView rootLayout, View scrim, TextView confirmBtnText, TextView giftNameText, TextView quantityNameText, TextView shopNameText, TextView voucherCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtnSection = bottomBtnSection;
        this.btnAdd = btnAdd;
        this.btnMin = btnMin;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.preferredLanguageContainer = preferredLanguageContainer;
        this.quantitySection = quantitySection;
        this.sectionHeader = sectionHeader;
        this.rootLayout = rootLayout;
        this.scrim = scrim;
        this.confirmBtnText = confirmBtnText;
        this.giftNameText = giftNameText;
        this.quantityNameText = quantityNameText;
        this.shopNameText = shopNameText;
        this.voucherCountText = voucherCountText;
    }
}

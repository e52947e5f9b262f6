/*
 * Holds typed references to nine views of an inflated sheet layout (a scrim, a rounded container,
 * a header, a close image, a language slot, a name text, a bottom shadow section, a rounded
 * collect view and its text), so callers reach them without id lookups. A subclass finds the views
 * and passes them to the constructor, and ViewDataBinding runs the rebind cycle.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class GiftCollectSheetBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout bottomBtnSection;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout preferredLanguageContainer;

    @NonNull
    public final RoundWrapperView collectIcon;

    @NonNull
    public final TextView sectionHeader;

    /**
     * Not the root of the inflated tree: the subclass keeps the actual root, a RelativeLayout,
     * separately, and this is an inner rounded container.
     */
    @NonNull
    public final RoundWrapperView rootLayout;

    @NonNull
    public final View scrim;

    @NonNull
    public final TextView collectButtonText;

    @NonNull
    public final TextView giftNameText;

    protected GiftCollectSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout bottomBtnSection, ImageView closeButton, FrameLayout preferredLanguageContainer, RoundWrapperView collectIcon, TextView sectionHeader, RoundWrapperView rootLayout, View scrim, TextView collectButtonText, TextView giftNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBtnSection = bottomBtnSection;
        this.closeButton = closeButton;
        this.preferredLanguageContainer = preferredLanguageContainer;
        this.collectIcon = collectIcon;
        this.sectionHeader = sectionHeader;
        this.rootLayout = rootLayout;
        this.scrim = scrim;
        this.collectButtonText = collectButtonText;
        this.giftNameText = giftNameText;
    }
}

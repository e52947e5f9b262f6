/*
 * Holds the view handles of an empty-state layout: a content container, a recycler view, a loading
 * animation, and an empty panel made of an icon, a tip and a button. It also holds one bindable
 * flag, loading. Subclasses fill every final field through the constructor and implement
 * setLoading.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class EmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyButton;
    @NonNull
    public final NestedScrollView emptyContainer;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView emptyTip;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Read only by the subclass's binding pass. Writing the field directly sets no dirty bit, so
     * changes should go through setLoading.
     */
    @Bindable
    protected boolean loading;

    protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyButton, NestedScrollView emptyContainer, ImageView emptyIcon,
        LinearLayout contentContainer, TextView emptyTip, LottieAnimationView loadingAnimation,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyButton = emptyButton;
        this.emptyContainer = emptyContainer;
        this.emptyIcon = emptyIcon;
        this.contentContainer = contentContainer;
        this.emptyTip = emptyTip;
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations record the value and request a rebind. The views change on a later binding
     * pass, not inside this call.
     */
    public abstract void setLoading(boolean loading);
}

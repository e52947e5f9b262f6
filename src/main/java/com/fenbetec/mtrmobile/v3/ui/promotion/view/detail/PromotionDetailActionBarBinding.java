/*
 * Holds the two views of the promotion detail action bar layout, the action bar widget and its
 * frame, as final fields set once by the subclass constructor. The class declares no inflate
 * methods, so instances come through the concrete subclass.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class PromotionDetailActionBarBinding extends ViewDataBinding {
    @NonNull
    public final MTRActionBar actionBar;
    @NonNull
    public final FrameLayout frame;

    protected PromotionDetailActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              MTRActionBar actionBar, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.frame = frame;
    }
}

/*
 * Holds direct references to the two views of a layout with an action bar and a frame. Callers
 * reach both views as fields rather than looking them up by id.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ActionBarFrameBinding extends ViewDataBinding {
    @NonNull
    public final MTRActionBar actionBar;

    @NonNull
    public final FrameLayout frame;

    protected ActionBarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MTRActionBar actionBar, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.frame = frame;
    }
}

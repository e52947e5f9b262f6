/*
 * Abstract ViewDataBinding base that only passes its constructor arguments through and adds no
 * views or variables.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RewardsDialogBinding extends ViewDataBinding {
    protected RewardsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

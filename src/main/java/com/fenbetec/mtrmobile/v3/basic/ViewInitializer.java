/*
 * Setup steps for a data-bound screen: the layout id, view-model creation and initialising the
 * binding.
 */
package com.fenbetec.mtrmobile.v3.basic;

import androidx.databinding.ViewDataBinding;

public interface ViewInitializer<T extends ViewDataBinding> {
    void onInit(T binding);
    void initViewModel();
    int getContentLayoutId();
}

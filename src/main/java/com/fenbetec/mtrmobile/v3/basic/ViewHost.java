/*
 * Exposes the Context, LifecycleOwner and ViewModelStoreOwner behind a screen, the objects
 * AndroidX needs to observe LiveData and create ViewModels.
 */
package com.fenbetec.mtrmobile.v3.basic;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public interface ViewHost {
    Context getCtx();
    LifecycleOwner getLifecycleOwner();
    ViewModelStoreOwner getViewModelStoreOwner();
}

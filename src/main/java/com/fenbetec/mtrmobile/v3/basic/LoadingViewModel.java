/*
 * ViewModel that stores a loading counter and a MutableLiveData; it holds no counting logic, so
 * callers must keep loadingCount in step themselves.
 */
package com.fenbetec.mtrmobile.v3.basic;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoadingViewModel extends ViewModel {
    private MutableLiveData disposables;
    private int loadingCount;

    public LoadingViewModel() {
        // Created once here and never replaced, because there is no setter, so getDisposables
        // always returns the same non-null instance.
        this.disposables = new MutableLiveData();
    }

    public final MutableLiveData getDisposables() {
        return this.disposables;
    }

    public final int getLoadingCount() {
        return this.loadingCount;
    }

    public final void setLoadingCount(int loadingCount) {
        this.loadingCount = loadingCount;
    }
}

package com.fenbetec.mtrmobile.v3.basic;

import androidx.lifecycle.ViewModel;

import kl.a_2;

/**
 * Kept across configuration changes as a ViewModel; the loading count is stored exactly as given,
 * with no clamping.
 */
public final class LoadingViewModel extends ViewModel {
    private a_2 disposables;
    private int loadingCount;

    public LoadingViewModel() {
        this.disposables = new a_2();
    }

    public final a_2 getDisposables() {
        return this.disposables;
    }

    public final int getLoadingCount() {
        return this.loadingCount;
    }

    public final void setLoadingCount(int loadingCount) {
        this.loadingCount = loadingCount;
    }
}

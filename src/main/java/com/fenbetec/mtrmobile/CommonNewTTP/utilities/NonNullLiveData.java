package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

/**
 * Contract for LiveData whose value is never null; enforced only by annotations.
 */
public interface NonNullLiveData<T> {
    @MainThread
    void observe(@NonNull LifecycleOwner owner, @NonNull NonNullObserver<T> observer);
    @NonNull
    T getValue();
}

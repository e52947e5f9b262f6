/*
 * Contract for observing and reading a LiveData whose value is declared non-null, through
 * NonNullObserver.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface NonNullLiveData<T> {
    @MainThread
    void observe(@NonNull LifecycleOwner owner, @NonNull NonNullObserver<T> observer);
    @NonNull
    T getValue();
}

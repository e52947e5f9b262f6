/*
 * A MediatorLiveData whose getter, setters and observe carry @NonNull annotations. Each override
 * delegates unchanged to MediatorLiveData, so the non-null promise rests on the annotations and on
 * callers.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public class NonNullMediatorLiveData<T> extends MediatorLiveData<T> implements NonNullLiveData<T> {

    @NonNull
    @Override
    public T getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(@NonNull T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(@NonNull T value) {
        super.postValue(value);
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull NonNullObserver<T> observer) {
        super.observe(owner, observer);
    }
}

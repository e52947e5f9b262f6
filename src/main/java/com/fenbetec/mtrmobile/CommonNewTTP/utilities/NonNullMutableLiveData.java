/*
 * A MutableLiveData with @NonNull-annotated access that takes its first value in the constructor,
 * so the value is set from creation. Because that constructor calls setValue, it must run on the
 * main thread; the other overrides only delegate.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public class NonNullMutableLiveData<T> extends MutableLiveData<T> implements NonNullLiveData<T> {

    public NonNullMutableLiveData(T value) {
        this.setValue(value);
    }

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

package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

/**
 * The argument is annotated non-null, but nothing checks it at runtime.
 */
public interface NonNullObserver<T> extends Observer<T> {
    @Override
    void onChanged(@NonNull T t);
}

/*
 * Observer variant whose onChanged parameter is annotated @NonNull, for use with
 * NonNullLiveData.observe.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import androidx.lifecycle.Observer;
import androidx.annotation.NonNull;

public interface NonNullObserver<T> extends Observer<T> {
    @Override
    void onChanged(@NonNull T t);
}

/*
 * Factory helpers that derive LiveData from LiveData while declaring non-null results. Each
 * returns a mediator wired with addSource, so it follows its source only while it has an active
 * observer and holds no value until the source first delivers one. All of them must be called on
 * the main thread.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NonNullTransformations {
    @MainThread
    public static NonNullMediatorLiveData<Boolean> isNotEmptyStringNorNull(@NonNull final LiveData<String> source) {
        final NonNullMediatorLiveData<Boolean> result = new NonNullMediatorLiveData<>();
        result.addSource(source, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                result.setValue(s != null && !s.equals(""));
            }
        });
        return result;
    }

    @MainThread
    public static NonNullMediatorLiveData<Boolean> isEmptyStringOrNull(@NonNull final LiveData<String> source) {
        final NonNullMediatorLiveData<Boolean> result = new NonNullMediatorLiveData<>();
        result.addSource(source, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                result.setValue(s == null || s.equals(""));
            }
        });
        return result;
    }

    @MainThread
    public static <X, Y> NonNullMediatorLiveData<Y> map(@NonNull NonNullMutableLiveData<X> source, final @NonNull Function<X, Y> mapFunction) {
        final NonNullMediatorLiveData<Y> result = new NonNullMediatorLiveData<>();
        // The result stays non-null only as long as mapFunction never returns null.
        result.addSource(source, (NonNullObserver<X>) x -> result.setValue(mapFunction.apply(x)));
        return result;
    }

    @MainThread
    public static <X, Y> MediatorLiveData<Y> switchMap(@NonNull LiveData<X> source,
                                                       @NonNull final Function<X, NonNullLiveData<Y>> func) {
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, new NonNullObserver<X>() {
            // Holds the inner LiveData currently forwarded to result.
            NonNullLiveData<Y> mSource;

            @Override
            public void onChanged(@Nullable X x) {
                NonNullLiveData<Y> newLiveData = func.apply(x);
                // If func returns the same instance, the existing subscription is kept. A
                // different instance replaces it, and null leaves result with no inner source
                // until a later change.
                if (mSource == newLiveData) {
                    return;
                }
                if (mSource != null) {
                    // The cast requires every NonNullLiveData returned by func to be a LiveData
                    // subclass, as the two classes here are.
                    result.removeSource((LiveData<Y>) mSource);
                }
                mSource = newLiveData;
                if (mSource != null) {
                    result.addSource((LiveData<Y>) mSource, value -> result.setValue(value));
                }
            }
        });
        return result;
    }

}

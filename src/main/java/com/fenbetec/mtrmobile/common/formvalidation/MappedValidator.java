/*
 * Publishes a predicate's verdict on the latest value of one LiveData, judging a null emission as
 * the fallback value instead. A value is set at construction from the fallback, before the source
 * emits.
 */
package com.fenbetec.mtrmobile.common.formvalidation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import functions.Predicate;

public class MappedValidator<T> extends MediatorLiveData<Boolean> {

    public MappedValidator(LiveData<T> source, Predicate<T, Boolean> validator, T originalValue) {
        addSource(source, rawValue -> onSourceChanged(validator, originalValue, rawValue));
        // The initial validity is computed from originalValue at once.
        setValue(validator.apply(originalValue));
    }

    @SuppressWarnings("unchecked")
    public MappedValidator(LiveData<T> source, Predicate<T, Boolean> validator)
    {
        // Uses an empty string as the fallback through an unchecked cast.
        this(source, validator, (T) "");
    }

    private void onSourceChanged(Predicate<T, Boolean> validator, T originalValue, T rawValue) {

        // Reassigning the parameter affects only this call. The lambda keeps the original
        // fallback, so every null emission is judged against it.
        originalValue = rawValue != null ? rawValue : originalValue;
        setValue(validator.apply(originalValue));
    }
}

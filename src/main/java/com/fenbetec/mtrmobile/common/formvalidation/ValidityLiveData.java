/*
 * Publishes whether one source's latest value passes a predicate, testing the given empty value
 * when the source emits null and once at construction.
 */
package com.fenbetec.mtrmobile.common.formvalidation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import functions.Predicate;

public class ValidityLiveData extends MediatorLiveData<Boolean> {
    private void applyValidator(Predicate validator, Object defaultValue, Object item) {
        setValue((Boolean) validator.apply(item != null ? item : defaultValue));
    }

    public <T> ValidityLiveData(LiveData<T> data, Predicate<T, Boolean> validator, T emptyValue) {
        addSource(data, iter -> applyValidator(validator, emptyValue, iter));
        setValue(validator.apply(emptyValue));
    }

    public ValidityLiveData(LiveData<String> data, Predicate<String, Boolean> validator) {
        // Shorthand for string sources, whose null and initial values are tested as an empty
        // string.
        this(data, validator, "");
    }
}

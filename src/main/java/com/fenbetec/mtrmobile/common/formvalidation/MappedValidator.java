package com.fenbetec.mtrmobile.common.formvalidation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import function.ValueFunction;

public class MappedValidator extends MediatorLiveData<Boolean> {

    public MappedValidator(LiveData<Object> source, ValueFunction validator, Object originalValue) {
        addSource(source, rawValue -> onSourceChanged(validator, originalValue, rawValue));
        // The initial validity is computed from originalValue at once; validator must return a
        // Boolean.
        setValue((Boolean) validator.apply(originalValue));
    }

    public MappedValidator(LiveData<Object> source, ValueFunction validator)
    {
        this(source, validator, "");
    }

    private void onSourceChanged(ValueFunction validator, Object originalValue, Object rawValue) {

        // A null emission falls back to originalValue ("" for the two-argument constructor) rather
        // than validating null.
        originalValue = rawValue != null ? rawValue : originalValue;
        setValue((Boolean) validator.apply(originalValue));
    }
}

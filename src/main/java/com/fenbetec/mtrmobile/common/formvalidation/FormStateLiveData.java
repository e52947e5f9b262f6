/*
 * Tracks a Boolean flag per named field and publishes true only when every stored flag is true;
 * set and each emission of an imported source both recompute the value, which starts as false.
 */
package com.fenbetec.mtrmobile.common.formvalidation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

public class FormStateLiveData extends MediatorLiveData<Boolean> {
    /**
     * Calls the delegate before recomputing, so any set call it makes is included in the new
     * value.
     */
    private void forwardChange(Observer delegate, Object item) {
        delegate.onChanged(item);
        notifyDataChanged();
    }

    private final HashMap<String, Boolean> fieldsValidity = new HashMap<>();

    public FormStateLiveData() {
        setValue(false);
    }

    protected boolean resolve() {
        for (Boolean valid : fieldsValidity.values()) {
            // A null flag counts as invalid, while an empty map resolves to true.
            if (valid == null || !valid) return false;
        }
        return true;
    }

    protected void notifyDataChanged() {
        setValue(resolve());
    }

    public void set(String name, Boolean bool) {
        fieldsValidity.put(name, bool);
        notifyDataChanged();
    }

    public <S> void importSource(LiveData<S> data, Observer<S> apply) {
        addSource(data, iter -> forwardChange(apply, iter));
    }
}

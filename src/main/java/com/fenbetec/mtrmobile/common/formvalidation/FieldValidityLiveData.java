/*
 * Combines named boolean flags into one LiveData that is true only when every stored flag is true,
 * and starts as false. set stores a flag and recomputes, and importSource passes each value from a
 * source to an observer before recomputing.
 */
package com.fenbetec.mtrmobile.common.formvalidation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

public class FieldValidityLiveData extends MediatorLiveData<Boolean> {

    private final HashMap<String, Boolean> validity = new HashMap<>();

    public FieldValidityLiveData()
    {
        super();
        setValue(false);
    }

    public void importSource(LiveData<?> source, Observer<Object> observer)
    {
        addSource(source, ob -> notifyObserver(observer, ob));
    }

    public void set(String key, Boolean valid)
    {
        validity.put(key, valid);
        notifyDataChanged();
    }

    private void notifyObserver(Observer<Object> obs, Object o)
    {
        obs.onChanged(o);
        notifyDataChanged();
    }

    protected void notifyDataChanged()
    {
        setValue(resolve());
    }

    protected boolean resolve()
    {
        for (Boolean v: validity.values()) {
            // A null flag counts as invalid, and an empty map resolves to true once something
            // triggers a recompute.
            if (v == null || !v)
            {
                return false;
            }
        }
        return true;
    }
}

/*
 * Base form validator whose subclass init registers named fields through the checkValid* methods.
 * Each field keeps one entry in fieldsValidity, and every change recomputes the published value as
 * the AND of all entries. The constructor runs init before setValue(false), so the form starts
 * invalid whatever init produced. Because init runs inside the superclass constructor, subclass
 * field initializers have not run yet.
 */
package com.fenbetec.mtrmobile.common.formvalidation;

import android.util.Pair;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FormValidator extends MediatorLiveData<Boolean> {

    /**
     * applySelection casts the result to Boolean, so implementations must return one.
     */
    public interface ValueCombiner {
        Object apply(Object first, Object second);
    }

    private final HashMap<String, Boolean> fieldsValidity = new HashMap<>();


    @SuppressWarnings("WeakerAccess")
    protected FormValidator() {
        super();
        init();
        setValue(false);
    }

    /**
     * A null emission counts as invalid.
     */
    private void applyBoolean(String key, Boolean isValid)
    {
        set(key, Boolean.TRUE.equals(isValid));
    }

    // region Private, Protected
    private void applyPair(String key, Pair result)
    {
        set(key, result != null && ((Boolean) result.first));
    }

    /**
     * Reads the current values of both sources rather than the emitted one, so a change to either
     * side re-judges the pair. The field is valid only when both are non-null and the combiner
     * returns true.
     */
    private void applySelection(LiveData val, LiveData type, ValueCombiner share, String key, Object ignored)
    {
        Object V = val.getValue();
        String T = (String) type.getValue();

        set(key, V != null && T != null && ((Boolean) share.apply(V, T)));
    }

    private void forwardAndNotify(Observer obs, Object o)
    {
        obs.onChanged(o);
        notifyDataChanged();
    }

    protected abstract void init();

    /**
     * The key starts invalid, so the form stays invalid until this validator emits.
     */
    protected void checkValid(final String key, LiveData<Pair<Boolean,String>> validator)
    {
        set(key, false);
        // Only the Boolean in first is used, and the String in second is ignored here.
        addSource(validator, result -> applyPair(key, result));
    }

    protected void checkValidBoolean(final String key, LiveData<Boolean> validator)
    {
        set(key, false);
        addSource(validator, isValid -> applyBoolean(key, isValid));
    }

    /**
     * Seeds the entry from the current value, then the callback updates it on every change.
     */
    protected void checkValidBoolean(final String key, final ObservableBoolean observableBoolean)
    {
        set(key, observableBoolean.get());
        observableBoolean.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                set(key, observableBoolean.get());
            }
        });
    }

    // "lang" is valid as soon as either language field is valid
    protected void checkValidLang(LiveData<Boolean> english, LiveData<Boolean> chinese)
    {
        // Mutable holders captured by both lambdas, so each side can see the other's latest
        // result.
        final AtomicBoolean lang1  = new AtomicBoolean(false);
        final AtomicBoolean lang2  = new AtomicBoolean(false);

        addSource(english, lang1Valid -> {
            lang1.set(lang1Valid != null && lang1Valid);
            // Example: English false and Chinese true gives "lang" true. The entry exists only
            // after either source emits.
            final boolean hasAnyLang = lang1.get() || lang2.get();
            set("lang", hasAnyLang);
        });
        addSource(chinese, lang2Valid -> {
            lang2.set(lang2Valid != null && lang2Valid);
            final boolean hasAnyLang = lang1.get() || lang2.get();
            set("lang", hasAnyLang);
        });
    }

    @SuppressWarnings("unchecked")
    protected <S>void checkValidSelection(final String key, final LiveData<S> val, final LiveData<String> type, final ValueCombiner share)
    {
        // The same observer is added to both sources, so either change re-evaluates the selection.
        final Observer<Object> observer;
        addSource(type, (observer = (ob) -> applySelection(val, type, share, key, ob)));
        addSource(val, observer);
    }

    protected boolean get(final String key)
    {
        final Boolean v = fieldsValidity.get(key);
        // A missing key reads as invalid.
        return v != null ? v : false;
    }

    protected boolean has(String key)
    {
        // False for both a missing key and a null entry.
        return fieldsValidity.get(key) != null;
    }

    @SuppressWarnings("unchecked")
    protected <S>void importSource(final LiveData<S> source, final Observer<S> observer)
    {
        // The observer runs before the form is recomputed, so it can call set first.
        addSource(source, ob -> forwardAndNotify(observer, ob));
    }

    protected void notifyDataChanged()
    {
        setValue(resolve());
    }

    protected boolean resolve()
    {
        // A null entry fails the form, and an empty map passes it.
        for (Boolean v: fieldsValidity.values()) {
            if (v == null || !v)
            {
                return false;
            }
        }
        return true;
    }

    protected void set(String key, Boolean isValid)
    {
        fieldsValidity.put(key, isValid);
        notifyDataChanged();
    }
    //endregion Private, Protected
}

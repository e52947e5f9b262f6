/*
 * Combines many validity inputs for a form into a single Boolean LiveData. Each checkValid* helper
 * called from a subclass's init() records a key in fieldsValidity and wires a LiveData source or
 * ObservableBoolean callback that calls set(). set() stores the flag, and notifyDataChanged()
 * republishes resolve(), the AND of all stored flags. LiveData sources deliver only while this
 * mediator has an active observer, whereas the ObservableBoolean callback fires regardless.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.utilities;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.annotation.NonNull;
import android.util.Pair;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * True only while every registered key maps to true. init() runs inside this constructor, before
 * subclass field initialisers run. The value is then set from the keys init() registered, or false if none.
 */
public abstract class FormLiveDataValidator extends MediatorLiveData<Boolean> {

    private final HashMap<String, Boolean> fieldsValidity;

    protected FormLiveDataValidator() {
        fieldsValidity = new HashMap<>();
        init();
        this.setValue(!fieldsValidity.isEmpty() && resolve());
    }

    /**
     * The key counts as false until data emits a Pair whose first is true; a null Pair also sets
     * false.
     */
    protected void checkValid(String key, LiveData<Pair<Boolean, String>> data) {
        set(key, false);
        addSource(data, objectValue -> set(key, objectValue != null && objectValue.first));
    }

    /**
     * Forwards each value to onChanged, then re-resolves without touching any key, so the
     * callback's own set() calls or state changes show up in the result.
     */
    protected <S> void importSource(@NonNull LiveData<S> source, @NonNull Observer<S> onChanged) {
        addSource(source, objectValue -> {
            onChanged.onChanged(objectValue);
            notifyDataChanged();
        });
    }

    public interface CheckValidSelectionFunction<I1, I2, O> {
        O apply(I1 input1, I2 input2);
    }

    protected <S> void checkValidSelection(@NonNull String key, @NonNull LiveData<S> entity, @NonNull LiveData<String> selection, @NonNull CheckValidSelectionFunction<S, String, Boolean> checkValidationFunction) {
        // Shared by both sources, so it is left raw
        Observer observer = v -> {
            // One observer on both sources re-reads both current values on either change. The key
            // is false while either value is null; otherwise it is whatever
            // checkValidationFunction returns.
            S obj = entity.getValue();
            String selectionValue = selection.getValue();
            set(key, obj != null && selectionValue != null && checkValidationFunction.apply(obj, selectionValue));
        };
        addSource(selection, observer);
        addSource(entity, observer);
    }

    protected void checkValidBoolean(String key, ObservableBoolean observableBoolean) {
        set(key, observableBoolean.get());
        observableBoolean.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                set(key, observableBoolean.get());
            }
        });
    }

    protected void checkValidBoolean(String key, LiveData<Boolean> data) {
        set(key, false);
        addSource(data, b -> set(key, Boolean.TRUE.equals(b)));
    }

    /**
     * Unlike checkValid, this registers no "lang" entry up front, so resolve() ignores it until
     * either source emits. After that it is true while the latest value of either source is true.
     */
    protected void checkValidLang(LiveData<Boolean> email, LiveData<Boolean> sms) {
        AtomicBoolean isEmailValid = new AtomicBoolean(false);
        AtomicBoolean isSMSValid = new AtomicBoolean(false);
        addSource(email, b -> {
            isEmailValid.set(b != null && b);
            set("lang", isEmailValid.get() || isSMSValid.get());
        });
        addSource(sms, b -> {
            isSMSValid.set(b != null && b);
            set("lang", isEmailValid.get() || isSMSValid.get());
        });
    }

    /**
     * An unknown key reads as false.
     */
    protected boolean get(String key) {
        Boolean b = fieldsValidity.get(key);
        return b != null ? b : false;
    }

    protected void set(String key, Boolean value) {
        fieldsValidity.put(key, value);
        notifyDataChanged();
    }

    /**
     * Returns true for an empty map; the constructor handles that case itself.
     */
    protected boolean resolve() {
        for (Boolean b : fieldsValidity.values()) {
            if (b == null || !b) {
                return false;
            }
        }
        return true;
    }

    protected void notifyDataChanged() {
        setValue(resolve());
    }

    protected abstract void init();

}

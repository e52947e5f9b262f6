package app.form.validation;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.HashMap;

// Aggregates one or more independently-driven boolean checks. Each check has a
// String key and a LiveData<Boolean> source; the emitted Pair is (true, "")
// only when every registered check reports true, otherwise (false, " ").
//
// Subclasses register checks inside init(), which runs from the constructor,
// by calling checkValid(key, source).
public abstract class MultiCheckLiveData extends MediatorLiveData<Pair<Boolean, String>> {
    private final String placeholder;

    private HashMap<String, Boolean> fieldStates;

    protected MultiCheckLiveData() {
        this.placeholder = " ";
        this.fieldStates = new HashMap<>();

        // init runs inside this superclass constructor, before subclass field initializers, so it
        // must not rely on subclass fields.
        init();

        // This overwrites whatever the checks set during init. With no checks registered, the
        // value stays (false, " ").
        setValue(new Pair<>(false, placeholder));
    }

    protected abstract void init();

    protected void checkValid(String key, LiveData<Boolean> source) {
        set(key, false);
        addSource(source, check -> updateState(key, check));
    }

    private void set(String key, Boolean validity) {
        fieldStates.put(key, validity);
        recompute();
    }

    private void updateState(String key, Boolean newVal) {
        // A null check result counts as failed.
        boolean validity = (newVal != null) ? newVal : false;
        set(key, Boolean.valueOf(validity));
    }

    private void recompute() {
        for (Boolean state : fieldStates.values()) {
            boolean passed = (state != null) ? state.booleanValue() : false;
            if (!passed) {
                setValue(new Pair<>(false, placeholder));
                return;
            }
        }
        setValue(new Pair<>(true, ""));
    }
}

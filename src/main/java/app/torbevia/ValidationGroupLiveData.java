package app.torbevia;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A group of rules registered in {@link #init()}: emits (true, null) when every rule passes, else
 * (false, key of the first rule that fails). A rule that has not answered yet counts as failing.
 */
public abstract class ValidationGroupLiveData extends MediatorLiveData<Pair<Boolean, String>> {

    private final Map<String, Boolean> rules = new LinkedHashMap<>();

    protected ValidationGroupLiveData() {
        init();
        resolve();
    }

    protected abstract void init();

    protected void checkValid(String key, LiveData<Boolean> rule) {
        rules.put(key, false);
        addSource(rule, valid -> {
            rules.put(key, Boolean.TRUE.equals(valid));
            resolve();
        });
    }

    private void resolve() {
        for (Map.Entry<String, Boolean> rule : rules.entrySet()) {
            if (!rule.getValue()) {
                setValue(new Pair<>(false, rule.getKey()));
                return;
            }
        }
        setValue(new Pair<>(true, null));
    }
}

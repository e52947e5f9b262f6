package livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import app.events.ResultCallback;

/**
 * A one-shot event: each value set is handed once to the callback given to observeEvent, so a
 * screen that comes back (or is recreated) does not handle the same result again.
 */
public class LiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public void observeEvent(LifecycleOwner owner, ResultCallback<T> callback) {
        observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                callback.onResult(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}

/*
 * A lifecycle-aware value that callers can observe or read directly.
 */
package livedata;

import androidx.lifecycle.LifecycleOwner;

public interface ObservableValue<T> {

    void observe(LifecycleOwner owner, ValueObserver<T> observer);
    T getValue();

}

/*
 * Declares the observe method, taking a LiveDataObserver, that both LiveData subclasses in this
 * package implement.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;

public interface ObservableLiveData<T> {

    void observe(final LifecycleOwner owner, final LiveDataObserver observer);
}

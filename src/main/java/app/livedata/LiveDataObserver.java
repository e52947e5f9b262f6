/*
 * Narrows androidx's Observer to a local type, which ObservableLiveData's observe method accepts.
 */
package app.livedata;

public interface LiveDataObserver<T> extends androidx.lifecycle.Observer<T> {
}

/*
 * Observer subtype used as the callback for ObservableValue.observe.
 */
package livedata;

import androidx.lifecycle.Observer;

public interface ValueObserver<T> extends Observer<T> {
}

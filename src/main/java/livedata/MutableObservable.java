/*
 * A MediatorLiveData that also satisfies ObservableValue, so it can forward other sources and
 * still be observed through the interface. ObservableTransforms.map returns one.
 */
package livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

public class MutableObservable<T> extends MediatorLiveData<T> implements ObservableValue<T> {

    @Override
    public void observe(LifecycleOwner owner, ValueObserver<T> observer) {
        super.observe(owner, observer);
    }

    @Override
    public T getValue() {
        return super.getValue();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

}

/*
 * A MediatorLiveData that also implements ObservableLiveData, which lets
 * LiveDataTransformations.map return it. Each override forwards unchanged to the superclass.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

public class ObservableMediatorLiveData<T> extends MediatorLiveData<T> implements ObservableLiveData<T> {

    public ObservableMediatorLiveData() {}

    @Override
    public void observe(final LifecycleOwner owner, final LiveDataObserver observer) {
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

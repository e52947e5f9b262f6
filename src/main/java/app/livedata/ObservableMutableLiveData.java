/*
 * A MutableLiveData that implements ObservableLiveData and starts with a given value. The
 * overrides forward unchanged to the superclass.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class ObservableMutableLiveData<T> extends MutableLiveData<T> implements ObservableLiveData<T> {

    public ObservableMutableLiveData(T value) {
        super();
        // LiveData's setValue requires the main thread, so this constructor must run there too.
        setValue(value);
    }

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

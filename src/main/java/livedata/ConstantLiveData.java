/*
 * Wraps MutableLiveData so it satisfies ObservableValue, starting from the value given at
 * construction. setValue and postValue stay public and still replace that value.
 */
package livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class ConstantLiveData<T> extends MutableLiveData<T> implements ObservableValue<T> {

    public ConstantLiveData(T value) {
        super();
        // LiveData.setValue must run on the main thread, so construct this on it.
        setValue(value);
    }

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

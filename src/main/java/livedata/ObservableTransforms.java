/*
 * Builds derived observables over LiveData sources. map re-emits each source value through a
 * function. switchMap follows whichever ObservableValue the function returns for the latest source
 * value. Sources are watched only while the result has active observers.
 */
package livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import androidx.arch.core.util.Function;

public class ObservableTransforms {

    public static <X, Y> MutableObservable<Y> map(ConstantLiveData<X> source, final Function<X, Y> mapFunction) {
        final MutableObservable<Y> result = new MutableObservable<>();
        result.addSource(source, value -> applyMapping(result, mapFunction, value));
        return result;
    }

    public static <X, Y> MediatorLiveData<Y> switchMap(LiveData<X> source, final Function<X, ObservableValue<Y>> switchMapFunction) {
        final MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, new ValueObserver<X>() {

            ObservableValue<Y> liveData;

            // Moves the result's subscription over to the newly mapped source
            @Override
            public void onChanged(X x) {
                ObservableValue<Y> newLiveData = switchMapFunction.apply(x);
                // When the function returns the same instance, the existing subscription is kept
                // instead of being removed and re-added.
                if (liveData == newLiveData) {
                    return;
                }
                if (liveData != null) {
                    // Detaches the old source first so its later values never reach result. A null
                    // mapping leaves result holding its last value.
                    result.removeSource((LiveData<Y>) liveData);
                }
                liveData = newLiveData;
                if (liveData != null) {
                    // This cast requires every returned ObservableValue to be a LiveData.
                    result.addSource((LiveData<Y>) liveData, result::setValue);
                }
            }
        });
        return result;
    }

    private static void applyMapping(MutableObservable target, Function mapFunction, Object newValue) {
        target.setValue(mapFunction.apply(newValue));
    }
}

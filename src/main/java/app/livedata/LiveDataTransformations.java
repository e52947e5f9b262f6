/*
 * Derives new LiveData from a source in two ways. map runs each source value through a function
 * and republishes the result. switchMap turns each value into another source and forwards that
 * source's values until the next switch. Both use MediatorLiveData sources, so values only flow
 * while the result has active observers.
 */
package app.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import androidx.arch.core.util.Function;

public abstract class LiveDataTransformations {

    public static <X, Y> ObservableMediatorLiveData<Y> map(
            final ObservableMutableLiveData<X> source,
            final Function<X, Y> mapper
    ) {
        final ObservableMediatorLiveData<Y> result = new ObservableMediatorLiveData<>();
        result.addSource(source, x -> setMappedValue(result, mapper, x));
        return result;
    }

    private static <X, Y> void setMappedValue(
            ObservableMediatorLiveData<Y> result,
            Function<X, Y> mapper,
            X x
    ) {
        result.setValue(mapper.apply(x));
    }

    public static <X, Y> MediatorLiveData<Y> switchMap(
            final LiveData<X> source,
            final Function<X, ObservableLiveData<Y>> mapper
    ) {
        final MediatorLiveData<Y> result = new MediatorLiveData<Y>();
        result.addSource(
            source,
            new LiveDataObserver<X>() {
                ObservableLiveData<Y> mCurrent;

                @Override
                public void onChanged(final X x) {
                    // If mapper returns the same object as last time, the subscription is kept.
                    // Otherwise the old source is removed before the new one is added, so a stale
                    // source stops feeding result. A null return only drops the old source.
                    final ObservableLiveData<Y> current = mapper.apply(x);
                    if (mCurrent == current)
                        return;

                    if (mCurrent != null)
                        result.removeSource((LiveData) mCurrent);

                    mCurrent = current;
                    if (mCurrent != null)
                        result.addSource((LiveData<Y>) mCurrent, result::setValue);
                }
            }
        );
        return result;
    }
}

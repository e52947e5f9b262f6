/*
 * A MediatorLiveData of Resource2 that feeds from one swappable source. setSource forwards every
 * non-null value. setRequest first posts LOADING and then detaches the request after its first
 * settled value. setSourceWithProjector maps the first settled value through a function. The
 * source and observer fields hold the current attachment; the setSource and setRequest variants
 * detach both before attaching anew, and may register a one-shot callback.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

public class ResourceLiveData<T> extends MediatorLiveData<Resource2<T>> {
    /**
     * Holds the current source. setSourceWithProjector attaches sources without recording them
     * here, so later set calls do not remove those sources.
     */
    @Nullable
    private LiveData source = null;

    @Nullable
    private Observer observer;

    /**
     * The default method does the cast, so implementers write only the typed overload, which
     * remains the single abstract method, so a lambda can implement it.
     */
    public interface ResourceObserver extends Observer {
        void onChanged(@NonNull Resource2 resource);

        @Override
        default void onChanged(Object value) {
            onChanged((Resource2) value);
        }
    }

    /**
     * A LOADING or ERROR value gives null even when it carries data, as errorWithData results do.
     */
    public static @Nullable Object successData(@Nullable Resource2 resource) {
        if (resource != null && resource.status == Resource2.Status.SUCCESS && resource.data != null)
            return resource.data;
        else
            return null;
    }

    private static @Nullable Object extractData(@Nullable Resource2 resource) {
        return resource != null ? successData(resource) : null;
    }

    /**
     * Drops null and LOADING values, so the callback sees only SUCCESS and ERROR.
     */
    private static void notifyIfSettled(@NonNull ResourceObserver callback, @Nullable Resource2 resource) {
        if (resource != null && resource.status != Resource2.Status.LOADING)
            callback.onChanged(resource);
    }

    private void forwardValue(@Nullable Resource2 resource) {
        if (resource == null)
            return;
        postValue(resource);
    }

    /**
     * Non-null values are forwarded, and the request is detached after its first settled
     * (non-LOADING) value.
     */
    private void onRequestChanged(@NonNull ResourceLiveData2 source, @Nullable Resource2 resource) {
        if (resource == null)
            return;
        // The value is posted before the request is detached, so the settled value still reaches
        // observers.
        postValue(resource);
        if (resource.status != Resource2.Status.LOADING)
            removeSource(source);
    }

    /**
     * Handles only the first settled value. An ERROR is re-posted as a new ERROR that keeps only
     * the exception and drops any data. A SUCCESS is posted with projected data: a SUCCESS list of
     * three items with a size projector posts SUCCESS(3). An exception thrown by the projector is
     * posted as ERROR.
     */
    private void transformSourceResult(@NonNull LiveData source,
                                            @SuppressWarnings("rawtypes") @NonNull Function projector, @Nullable Resource2 resource) {
        if (resource == null || resource.status == Resource2.Status.LOADING)
            return;

        // Detaching comes first, so a later emission cannot run the projector again.
        removeSource(source);
        try {
            if (resource.status == Resource2.Status.ERROR)
                postValue(Resource2.error(resource.error));
            else
                postValue((Resource2) Resource2.success(projector.apply(resource.data)));
        } catch (Exception e) {
            postValue((Resource2.error(e)));
        }
    }

    private void observeInternal(@NonNull LifecycleOwner lifecycleOwner,
                                @NonNull Observer observer) {
        super.observe(lifecycleOwner, observer);
    }

    @NonNull
    public static LiveData toLiveData(@NonNull ResourceLiveData m) {
        // Emits null for every value except a SUCCESS that has data.
        return Transformations.map(m, res -> extractData((Resource2) res));
    }

    public void observeResource(@NonNull LifecycleOwner lifecycleOwner,
                                @NonNull ResourceObserver observer) {
        // The callback is wrapped in a new observer, so passing the original callback to
        // removeObserver does not detach it.
        observeInternal(lifecycleOwner, res -> notifyIfSettled(observer, (Resource2)res));
    }

    public void setSource(@Nullable LiveData newSource) {
        setSourceWithObserver(newSource, null);
    }

    public void setSourceWithObserver(@Nullable LiveData newSource,
                                @Nullable ResourceObserver onLoaded) {
        // Both detachments come first; otherwise the old source would keep posting alongside the
        // new one.
        if (source != null)
            removeSource(source);
        if (observer != null)
            removeObserver(observer);
        this.source = newSource;
        if (newSource != null)
            addSource(newSource, res -> forwardValue((Resource2)res));
        if (onLoaded != null) {
            // The field still refers to the observer removed above; it is removed again and
            // cleared before a new one is made.
            if (observer != null) {
                removeObserver(observer);
                observer = null;
            }
            observer = new Observer() {
                @Override
                public void onChanged(Object o) {
                    onChanged((Resource2) o);
                }

                public void onChanged(Resource2 resource) {
                    // Fires once a settled value equal to the source's current value arrives, then
                    // unregisters itself. It was registered with observeForever, so it runs
                    // regardless of any lifecycle and keeps the mediator active until it fires or
                    // the next set call removes it.
                    if (resource != null
                        && resource.status != Resource2.Status.LOADING
                        && source != null
                        && resource.equals(source.getValue())) {
                        onLoaded.onChanged(resource);
                        removeObserver(this);
                    }
                }
            };
            observeForever(observer);
        } else if (observer != null) {
            removeObserver(observer);
            observer = null;
        }
    }

    public void setRequest(@Nullable ResourceLiveData2 newRequest) {
        setRequestWithObserver(newRequest, null);
    }

    public void setRequestWithObserver(@Nullable ResourceLiveData2 newRequest,
                                       @Nullable ResourceObserver onLoaded) {
        if (source != null)
            removeSource(source);
        if (observer != null)
            removeObserver(observer);
        source = newRequest;
        // LOADING is posted on every switch, even to a null request, which leaves the value at
        // LOADING.
        postValue(Resource2.loading(null));
        if (newRequest != null)
            addSource(newRequest, res -> onRequestChanged(newRequest, (Resource2)res));
        if (onLoaded != null) {
            if (observer != null) {
                removeObserver(observer);
                observer = null;
            }
            observer = new Observer() {
                @Override
                public void onChanged(Object o) {
                    onChanged((Resource2) o);
                }

                public void onChanged(Resource2 resource) {
                    // Same one-shot rule as in setSourceWithObserver: only a settled value equal
                    // to the request's current value fires the callback.
                    if (resource != null
                            && resource.status != Resource2.Status.LOADING
                            && source != null
                            && resource.equals(source.getValue())) {
                        onLoaded.onChanged(resource);
                        removeObserver(this);
                    }
                }
            };
            observeForever(observer);
        } else if (observer != null) {
            removeObserver(observer);
            observer = null;
        }
    }

    public void setSourceWithProjector(@NonNull LiveData newSource,
                                       @NonNull Function projector) {
        // Leaves the source and observer fields alone and removes nothing, so each call adds
        // another source. MediatorLiveData throws IllegalArgumentException if the same LiveData is
        // added again with a different observer, so passing the same newSource twice fails.
        postValue(Resource2.loading(null));
        addSource(newSource, res -> transformSourceResult(newSource, projector, (Resource2)res));
    }

}

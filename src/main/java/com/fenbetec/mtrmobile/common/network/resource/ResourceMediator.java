/*
 * Holds one Resource2 stream fed from a source LiveData that can be swapped. setSource forwards
 * every non-null value and keeps the source attached. setLoadingSource first posts a loading
 * resource, then forwards values until the first settled one (success or error) and detaches.
 * Either setter can also register a one-shot observer, kept in activeObserver, which fires on the
 * first settled value matching the current source and then removes itself. addMappedSource maps
 * another source's settled result into this type, while observeSettled and toDataLiveData give
 * views that skip loading states.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import functions.Predicate;

public class ResourceMediator<T> extends MediatorLiveData<Resource2<T>> {
    /**
     * The source given to the last setter call; the next setter call detaches it, and the one-shot
     * observer compares values against its latest value.
     */
    private LiveData<Resource2<T>> currentSource = null;
    /**
     * Pending one-shot observer registered with observeForever; each setter call removes it before
     * adding another.
     */
    private Observer<Resource2<T>> activeObserver;

    public void setLoadingSourceWithObserver(final LiveData<Resource2<T>> source, final ResourceObserver<T> observer) {
        // Detach the previous source first so its later values stop flowing in; MediatorLiveData
        // also rejects re-adding a source with a different observer.
        if (currentSource != null) {
            removeSource(currentSource);
        }
        if (activeObserver != null) {
            removeObserver(activeObserver);
        }
        currentSource = source;
        postValue(Resource2.loading(null));
        // The source is detached after its first settled value, so only one result is forwarded
        // from it.
        addSource(source, resource -> postAndRemoveSource(source, resource));
        if (observer != null) {
            if (activeObserver != null) {
                removeObserver(activeObserver);
                activeObserver = null;
            }
            activeObserver = new Observer<Resource2<T>>() {
                @Override
                public void onChanged(Resource2<T> result) {
                    // Only a settled value equal to the current source's latest value counts,
                    // which skips loading posts and values still queued from a replaced source;
                    // the observer then unregisters itself so it fires once.
                    if (result != null && !Resource2.Status.LOADING.equals(result.status)) {
                        if (currentSource != null && result.equals(currentSource.getValue())) {
                            observer.onChanged(result);
                            removeObserver(this);
                        }
                    }
                }
            };
            // observeForever needs no lifecycle owner and makes the mediator active, which is what
            // keeps its sources attached and observed.
            observeForever(activeObserver);
        } else {
            if (activeObserver != null) {
                removeObserver(activeObserver);
                activeObserver = null;
            }
        }
    }

    /**
     * Forwards the first settled value of source, mapped, after posting loading; unlike the
     * setters it neither sets currentSource nor detaches earlier sources.
     */
    public <S extends Resource2<W>, W>  void addMappedSource(final LiveData<S> source, final Predicate<W, T> mapper) {
        postValue(Resource2.loading(null));
        addSource(source, resource -> transformAndPost(source, mapper, resource));
    }

    private void observeInternal(final LifecycleOwner owner, final Observer<Resource2<T>> observer) {
        super.observe(owner, observer);
    }

    /**
     * Success and error reach the observer; loading states and nulls do not.
     */
    private static void notifyIfSettled(final ResourceObserver observer, final Resource2 resource) {
        if (resource != null && resource.status != Resource2.Status.LOADING) {
            observer.onChanged(resource);
        }
    }

    private void postAndRemoveSource(final LiveData source, Resource2 resource) {
        if (resource == null) {
            return;
        }
        this.postValue(resource);
        // Loading values are forwarded too; only a settled one ends the subscription.
        if (resource.status != Resource2.Status.LOADING) {
            this.removeSource(source);
        }
    }

    private void postIfNotNull(Resource2 resource) {
        if (resource == null) {
            return;
        }
        this.postValue(resource);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSuccessData(Resource2<T> resource) {
        if ((resource != null) && (resource.status == Resource2.Status.SUCCESS) && (resource.data != null)) {
            return resource.data;
        }
        return null;
    }

    public static <T> LiveData<T> toDataLiveData(ResourceMediator<T> resourceMediator) {
        return Transformations.map(resourceMediator, resource -> extractData(resource));
    }

    private static <T> T extractData(Resource2<T> resource) {
        return (resource != null) ? getSuccessData(resource) : null;
    }

    private void transformAndPost(LiveData source, Predicate mapper, Resource2 resource) {
        // On the first settled value the source is detached; an ERROR keeps its exception, any
        // other settled status passes data through mapper.apply, and an exception thrown by the
        // mapper is posted as an error.
        if (resource != null && resource.status != Resource2.Status.LOADING) {
            this.removeSource(source);
            try {
                if (resource.status == Resource2.Status.ERROR) {
                    postValue(Resource2.error(resource.exception));
                } else {
                    postValue(Resource2.success((T) mapper.apply(resource.data)));
                }
            } catch (Exception exception) {
                postValue(Resource2.error(exception));
            }
        }
    }

    public interface ResourceObserver<T> extends Observer<Resource2<T>> {
        @Override
        void onChanged(Resource2<T> tResource2);
    }

    public void setSource(final LiveData<Resource2<T>> liveData) {
        setSourceWithObserver(liveData, null);
    }

    public void setSourceWithObserver(final LiveData<Resource2<T>> source, final ResourceObserver<T> observer) {
        if (currentSource != null) {
            removeSource(currentSource);
        }
        if (activeObserver != null) {
            removeObserver(activeObserver);
        }
        currentSource = source;
        // No loading value is posted and the source stays attached, so every non-null value it
        // emits, loading included, is forwarded.
        addSource(source, resource -> postIfNotNull(resource));
        if (observer != null) {
            if (activeObserver != null) {
                removeObserver(activeObserver);
                activeObserver = null;
            }
            activeObserver = new Observer<Resource2<T>>() {
                @Override
                public void onChanged(Resource2<T> result) {
                    if (result != null && !Resource2.Status.LOADING.equals(result.status)) {
                        if (currentSource != null && result.equals(currentSource.getValue())) {
                            observer.onChanged(result);
                            removeObserver(this);
                        }
                    }
                }
            };
            observeForever(activeObserver);
        } else {
            if (activeObserver != null) {
                removeObserver(activeObserver);
                activeObserver = null;
            }
        }
    }

    public void observeSettled(final LifecycleOwner owner, final ResourceMediator.ResourceObserver<T> observer) {
        // Tied to owner's lifecycle, and sees every settled value, not just the first.
        observeInternal(owner, resource -> notifyIfSettled(observer, resource));
    }

    public void setLoadingSource(final LiveData<Resource2<T>> source) {
        setLoadingSourceWithObserver(source, null);
    }
}

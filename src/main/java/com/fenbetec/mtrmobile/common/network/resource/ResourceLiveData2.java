package com.fenbetec.mtrmobile.common.network.resource;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

/**
 * LiveData holding {@link Resource2} values. {@link ResourceLiveData2.ResourceObserver} observes the
 * {@link Resource2} itself and {@link ResourceLiveData2.DataObserver} observes the unwrapped {@link Resource2#data}.
 * Errors thrown by observers are posted as {@link Resource2.Status#ERROR}.
 */
public class ResourceLiveData2<T> extends MediatorLiveData<Resource2<T>> {
    /**
     * Set to true after every setResource or setValue call, after observers have been dispatched.
     */
    private boolean initialized = false;

    /**
     * Any exception thrown by the mapper is posted as an ERROR value instead of escaping the
     * observer. postValue lets this run off the main thread.
     */
    private static void applyMapper(Function<Object, Object> mapper, ResourceLiveData2 resultSet, Object item) {
        try {
            resultSet.postValue(Resource2.success(mapper.apply(item)));
        } catch (Exception e) {
            resultSet.postValue(Resource2.error(e));
        }
    }

    /**
     * Apply specified mapper function and return a new {@link ResourceLiveData2} which receives the mapped data
     * of the given source LiveData.
     *
     * @param dataLiveData source data LiveData
     * @param mapper       applied to the data of the source
     * @return {@link ResourceLiveData2} which receives data transformation updates.
     * @see Observer
     * @see Function
     * @see Resource2
     */
    public static <T> ResourceLiveData2 createMapped(LiveData<Resource2<T>> dataLiveData, Function<Object, Object> mapper) {
        // Only one non-loading source value reaches the mapper, because dispatchData detaches the
        // source after it. A source ERROR is reposted without calling the mapper.
        ResourceLiveData2 resultSet = new ResourceLiveData2();
        resultSet.observeData(dataLiveData, (Object data) -> applyMapper(mapper, resultSet, data));
        return resultSet;
    }

    /**
     * A null resource maps to null data.
     */
    private static <T> T extractData(Resource2<T> resource) {
        return null != resource ? resource.data : null;
    }

    /**
     * The derived LiveData carries only data. Status and error are dropped, so LOADING and ERROR
     * values arrive as their data field, possibly null.
     */
    public static <T> LiveData<T> asDataSource(ResourceLiveData2<T> source) {
        return Transformations.map(source, ResourceLiveData2::extractData);
    }

    /**
     * Pass the {@link Resource2} to {@link ResourceLiveData2.ResourceObserver} or to {@link ResourceLiveData2.DataObserver},
     * depends on {@link Resource2#status}.
     *
     * @param source           source LiveData, removed once a non-loading value arrives
     * @param resourceObserver {@link Resource2.Status#ERROR} callback, dispatch {@link Resource2}
     * @param dataObserver     callback for other states (except {@link Resource2.Status#LOADING}),
     *                         unwrap {@link Resource2} and dispatch {@link Resource2#data}.
     * @param <S>              type of data in the {@link Resource2}
     */
    private <S> void dispatchResource(LiveData<?> source,
                                              ResourceObserver resourceObserver,
                                              DataObserver dataObserver,
                                              Resource2<S> resource) {
        // Null values are skipped and the source stays attached.
        if (null == resource) {
            return;
        }

        // filter LOADING state and wait for actual data or error
        if (resource.status == Resource2.Status.LOADING) {
            // Returning before removeSource keeps the source attached, so the later real value
            // still arrives.
            return;
        }
        // The source is detached before the observers run, so each observe call dispatches at most
        // one non-loading value. The source stays detached even if an observer throws.
        removeSource(source);
        if (resource.status == Resource2.Status.ERROR) {
            try {
                resourceObserver.onChanged(resource);
            } catch (Exception e) {
                // Posted rather than set, so the error is delivered after the current dispatch
                // finishes.
                postValue(Resource2.error(e));
            }
        } else {
            try {
                dataObserver.onChanged(resource.data);
            } catch (Exception e) {
                postValue(Resource2.error(e));
            }
        }
    }

    private <S> void dispatchData(LiveData<?> source, DataObserver dataObserver, Resource2<S> resource) {
        if (null == resource) {
            return;
        }

        // filter LOADING state and wait for actual data or error
        if (resource.status == Resource2.Status.LOADING) {
            return;
        }
        removeSource(source);
        try {
            if (resource.status == Resource2.Status.ERROR) {
                // The source's own error is reposted and dataObserver is not called.
                postValue(Resource2.error(resource.error));
            } else {
                dataObserver.onChanged(resource.data);
            }
        } catch (Exception e) {
            postValue(Resource2.error(e));
        }
    }

    /**
     * Receiving updates from given {@link LiveData} {@code source} and dispatch through both {@code ResourceObserver} and
     * {@code DataObserver} depending on its updated {@link Resource2} status.
     * <p/>
     * {@link Resource2.Status#ERROR ERROR} will be dispatched through {@code ResourceObserver}.
     * <p/>
     * {@link Resource2#data } will be dispatched through {@code DataObserver} while status is not
     * {@link Resource2.Status#ERROR ERROR} and {@link Resource2.Status#LOADING LOADING}.
     * <p/>
     * {@link Resource2.Status#LOADING LOADING} status will be ignored
     *
     * @param source           the source {@link LiveData}.
     * @param resourceObserver receiving {@link Resource2.Status#ERROR ERROR} state {@link Resource2}
     * @param dataObserver     receiving {@link Resource2#data } from other states.
     * @param <T>              type of {@link Resource2#data }
     * @see LiveData
     * @see Resource2
     * @see Observer
     * @see ResourceLiveData2.ResourceObserver
     * @see ResourceLiveData2.DataObserver
     */
    public <S> void observeResource(LiveData<Resource2<S>> source, ResourceObserver<S> resourceObserver, DataObserver dataObserver) {
        // MediatorLiveData forwards only while this LiveData has active observers. Adding a source
        // that is still attached throws IllegalArgumentException, because this lambda is a new
        // Observer.
        addSource(source, resource -> dispatchResource(source, resourceObserver, dataObserver, resource));
    }

    /**
     * Receiving updates from given {@link LiveData} {@code source} and dispatch
     * {@link Resource2#data } through {@code dataObserver} depending on its
     * updated {@link Resource2} status.
     * <p/>
     * {@link Resource2.Status#ERROR ERROR} is posted to this LiveData.
     * <p/>
     * {@link Resource2#data } will be dispatched through {@code dataObserver} for states other
     * than {@link Resource2.Status#LOADING LOADING}.
     * <p/>
     * {@link Resource2.Status#LOADING LOADING} status will be ignored
     *
     * @param source       the source {@link LiveData}.
     * @param dataObserver data receiver, receiving {@link Resource2#data }.
     * @param <T>          type of {@link Resource2#data }
     * @see LiveData
     * @see Resource2
     * @see Observer
     * @see ResourceLiveData2.ResourceObserver
     * @see ResourceLiveData2.DataObserver
     */
    /**
     * observeResource for a plain observer: a raw ResourceObserver has two abstract methods, so
     * lambdas on a raw ResourceLiveData2 reach this form.
     */
    public <S> void observeResource(LiveData<Resource2<S>> source, Observer<Resource2<S>> resourceObserver, DataObserver dataObserver) {
        observeResource(source, (ResourceObserver<S>) resourceObserver::onChanged, dataObserver);
    }

    public <S> void observeData(LiveData<Resource2<S>> source, DataObserver dataObserver) {
        // Same rule as observeResource: observing a still-attached source a second time throws.
        addSource(source, resource -> dispatchData(source, dataObserver, resource));
    }

    /**
     * Add {@code resourceObserver} to be dispatched only once with the first value that is not loading.
     *
     * @param resourceObserver receiver of the first non-loading value
     */
    @SuppressWarnings("unchecked")
    public void observeOnce(ResourceObserver<T> resourceObserver) {
        // observeForever makes this mediator active, so its sources get subscribed. The observer
        // stays registered until a non-null, non-LOADING value arrives. If a value was already
        // set, it is delivered right away.
        observeForever(new Observer<Resource2<T>>() {
            @Override
            public void onChanged(Resource2<T> value) {
                if (null != value && value.status != Resource2.Status.LOADING) {
                    resourceObserver.onChanged(value);
                    // LiveData allows removing an observer from inside its own onChanged.
                    removeObserver(this);
                }
            }
        });
    }

    /** observeOnce for a plain observer (a lambda), as observeResource above. */
    public void observeOnce(Observer<Resource2<T>> observer) {
        observeOnce((ResourceObserver<T>) observer::onChanged);
    }

    /**
     * Set the {@code resource} as the value of the LiveData.
     *
     * @param resource {@link Resource2} type data
     */
    public void setResource(Resource2<T> resource) {
        // setValue must run on the main thread.
        super.setValue(resource);
        initialized = true;
    }

    @Override
    public void setValue(Resource2<T> resource) {
        // postValue ends in setValue on the main thread, so posted values also go through
        // setResource.
        setResource(resource);
    }

    public interface DataObserver<T> extends Observer<T> {
        @Override
        void onChanged(T data);
    }

    /**
     * Receives the whole Resource2, including its status and error.
     */
    public interface ResourceObserver<T> extends Observer<Resource2<T>> {
        void onChanged(Resource2<T> resource);
    }
}

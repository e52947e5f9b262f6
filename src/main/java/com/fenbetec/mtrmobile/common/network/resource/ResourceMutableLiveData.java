/*
 * Gathers settled results from other Resource2 sources into one Resource2 value. Each added source
 * is detached after its first non-loading value. An error is either posted as an error resource or
 * handed to an error observer, while success data goes to a value callback. mapSource builds a
 * target whose callback maps the data and posts it as success, and observeOnce delivers one
 * settled value to an observer.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import functions.Predicate;

public class ResourceMutableLiveData<T> extends MediatorLiveData<Resource2<T>> {
  private boolean hasValue = false;

  @SuppressWarnings("unchecked")
  private static void mapAndPost(Predicate mapper, ResourceMutableLiveData target, Object value) {
    try {
      target.postValue(Resource2.success(mapper.apply(value)));
    } catch (Exception exception) {
      target.postValue(Resource2.error(exception));
    }
  }

  /**
   * The target gets one success or error per source result; a source settling with ERROR posts
   * that error without calling the mapper.
   */
  public static <T, S extends Resource2<W>, W> ResourceMutableLiveData<T> mapSource(LiveData<S> source, Predicate<W, T> mapper) {
    ResourceMutableLiveData<T> target  = new ResourceMutableLiveData<>();
    target.addSourceWithCallback(source, value -> {mapAndPost(mapper, target, value);});
    return target;
  }

  @Override
  public void setValue(Resource2<T> value) {
    super.setValue(value);
    hasValue = true;
  }

  private static <T> T extractData(Resource2<T> resource) {
    // Unlike getSuccessData in ResourceMediator, status is ignored, so loading or error resources
    // still pass their data field.
    return (resource != null) ? resource.data : null;
  }

  public static <T> LiveData<T> asDataLiveData(ResourceMutableLiveData<T> resourceMediator) {
    return Transformations.map(resourceMediator, resource -> extractData(resource));
  }

  public interface MutableResourceObserver<T> extends Observer<Resource2<T>> {
    @Override
    void onChanged(Resource2<T> tResource2);
  }

  public interface ValueObserver<T> extends Observer<T> {
    @Override
    void onChanged(T t);
  }

  public <S extends Resource2<W>, W> void addSourceWithHandlers(final LiveData<S> source, final MutableResourceObserver<W> errorObserver, final ValueObserver<W> valueObserver) {
    addSource(source, resource -> dispatchWithErrorObserver(source, errorObserver, valueObserver, resource));
  }

  public <S extends Resource2<W>, W> void addSourceWithCallback(final LiveData<S> source, final ValueObserver<W> valueObserver) {
    addSource(source, resource -> dispatchResult(source, valueObserver, resource));
  }

  private void dispatchResult(LiveData source, ValueObserver valueObserver, Resource2 resource) {
    // Loading and null values leave the source attached, waiting for a settled one.
    if (resource == null || resource.status == Resource2.Status.LOADING) {
      return;
    }
    removeSource(source);
    try {
      if (resource.status == Resource2.Status.ERROR) {
        postValue(Resource2.error(resource.exception));
      } else {
        // An exception from the callback is caught below and posted as an error.
        valueObserver.onChanged(resource.data);
      }
    } catch (Exception exception) {
      postValue(Resource2.error(exception));
    }
  }

  private void dispatchWithErrorObserver(LiveData source, MutableResourceObserver errorObserver, ValueObserver valueObserver, Resource2 resource) {
    if (resource == null || resource.status == Resource2.Status.LOADING) {
      return;
    }
    removeSource(source);
    try {
      if (resource.status == Resource2.Status.ERROR) {
        // The error goes only to errorObserver; nothing is posted, so this LiveData's value stays
        // unchanged.
        errorObserver.onChanged(resource);
      } else {
        valueObserver.onChanged(resource.data);
      }
    } catch (Exception exception) {
      postValue(Resource2.error(exception));
    }
  }

  public void observeOnce(MutableResourceObserver<T> observer) {
    // The wrapper unregisters itself after the first non-null, non-loading value, so the observer
    // runs once.
    observeForever(new Observer<Resource2<T>>() {
      @Override
      public void onChanged(Resource2<T> resource) {
        if (resource != null && resource.status != Resource2.Status.LOADING) {
          observer.onChanged(resource);
          removeObserver(this);
        }
      }
    });
  }
}

/*
 * Passes an untyped value to a MutableResourceObserver, cast to raw Resource2; any other type
 * throws ClassCastException.
 */
package com.fenbetec.mtrmobile.common.network.resource;

public final class MutableResourceObserverAdapter<T> {
  @SuppressWarnings("unchecked")
  public static void invokeOnChanged(ResourceMutableLiveData.MutableResourceObserver observer, Object value) {
    observer.onChanged((Resource2) value);
  }
}

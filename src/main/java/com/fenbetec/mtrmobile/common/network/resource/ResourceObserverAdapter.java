/*
 * Passes an untyped value to a ResourceObserver, cast to raw Resource2; other types throw
 * ClassCastException.
 */
package com.fenbetec.mtrmobile.common.network.resource;

public final class ResourceObserverAdapter<T> {
  @SuppressWarnings("unchecked")
  public static void invokeOnChanged(ResourceMediator.ResourceObserver observer, Object value) {
    observer.onChanged((Resource2) value);
  }
}

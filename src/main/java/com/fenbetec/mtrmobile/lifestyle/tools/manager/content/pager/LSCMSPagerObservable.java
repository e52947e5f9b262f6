/*
 * Forwards values from one LSCMSPager at a time and can tell a caller once when that pager
 * finishes a load. switchSource detaches the previous pager, relays the new pager's non-null
 * values with postValue, and stops listening once it reaches ALL_PAGES_LOADED or INITIAL_ERROR. A
 * new one-shot observer replaces any earlier one and fires only for a settled value that is still
 * the current pager's own value.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class LSCMSPagerObservable<T> extends MediatorLiveData<LSCMSPagedResource<T>> {
    private LSCMSPager<T> lastSource = null;
    private Observer oneTimeObserver;

    /**
     * Lets a typed callback stand in for the raw Observer; the default onChanged casts the value.
     */
    public interface PagedResultObserver<T> extends Observer {
        void onChanged(LSCMSPagedResource<T> resource);

        @Override
        default void onChanged(Object data) {
            onChanged((LSCMSPagedResource<T>) data);
        }
    }

    public void switchSource(
            LSCMSPager<T> newSource, PagedResultObserver<T> onetimeObserver) {
        if (lastSource != null) {
            removeSource(lastSource);
        }
        lastSource = newSource;
        addSource(newSource, r -> {
            LSCMSPagedResource<T> resource = r;
            if (resource == null) return;
            // postValue delivers on the main thread later, so the pager may already hold a newer
            // value by the time this one reaches observers.
            postValue(resource);
            if (resource.status == LSCMSPagedResource.Status.ALL_PAGES_LOADED ||
                    resource.status == LSCMSPagedResource.Status.INITIAL_ERROR) {
                removeSource(newSource);
            }
        });

        // Passing null still clears any pending one-shot observer left from an earlier switch.
        if (onetimeObserver != null) {
            if (oneTimeObserver != null) {
                removeObserver(oneTimeObserver);
                oneTimeObserver = null;
            }
            // Notifies the caller once, when the current source finishes loading.
            observeForever(oneTimeObserver =
                                   new Observer<LSCMSPagedResource<T>>() {
                                       @Override
                                       public void onChanged(LSCMSPagedResource<T> resource) {
                                           // LSCMSPagedResource does not override equals, so this
                                           // compares references: a posted value counts only if it
                                           // is still the pager's current value, and one from an
                                           // earlier source or an older state is skipped.
                                           if (resource != null &&
                                                   (resource.status !=
                                                            LSCMSPagedResource.Status.INITIAL_LOADING &&
                                                            resource.status !=
                                                                    LSCMSPagedResource.Status.LOADING_MORE &&
                                                            lastSource != null &&
                                                            resource.equals(lastSource.getValue()))) {
                                               onetimeObserver.onChanged(resource);
                                               // The observer removes itself after the first match,
                                               // so the callback runs once; the field keeps
                                               // referring to it until the next switchSource.
                                               LSCMSPagerObservable.this.removeObserver(this);
                                           }
                                       }
                                   });
        } else {
            if (oneTimeObserver != null) {
                removeObserver(oneTimeObserver);
                oneTimeObserver = null;
            }
        }
    }
}

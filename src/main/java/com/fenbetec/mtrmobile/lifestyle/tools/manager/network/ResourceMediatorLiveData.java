/*
 * Mirrors whichever source LiveData was last set through switchSource or switchSourceObserved,
 * re-posting each non-null value from it. Lifecycle observers added through observe or
 * observeResult get only finished results. switchSourceObserved can also attach a forever observer
 * that hands the first finished value matching the source's current value to a callback, then
 * removes itself; destroy removes that observer. Values arrive through postValue, so observers get
 * them on the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

// MediatorLiveData of resources whose observers are not notified of null or loading values.
public abstract class ResourceMediatorLiveData extends MediatorLiveData {

    public interface Observer extends androidx.lifecycle.Observer {
        void onChanged(Object value);
    }

    /**
     * Only one source is mirrored at a time; switching removes the old source first so its later
     * values stop arriving.
     */
    private LiveData<? extends Resource2> source = null;

    /**
     * The one-shot observer from switchSourceObserved, kept so destroy or a later switch can
     * remove it.
     */
    private androidx.lifecycle.Observer observer;

    private static void notifyIfChanged(Observer observer, Resource2 value) {
        // Suppress null and loading states
        if(value == null || value.status == Resource2.Status.LOADING) {
            return;
        }

        observer.onChanged(value);
    }

    public void destroy() {
        if(observer != null) {
            removeObserver(observer);
        }
    }

    public void observe(LifecycleOwner owner, final Observer observer) {
        observeInternal(owner, o -> notifyIfChanged(observer, (Resource2) o));
    }

    /** Hands each finished (not loading) result to the callback while the owner is active. */
    @SuppressWarnings("unchecked")
    public <R> void observeResult(LifecycleOwner owner, app.events.ResultCallback<R> callback) {
        // Unchecked cast: the callback receives the Resource2 itself as R, so R must match what
        // the source emits.
        observe(owner, value -> callback.onResult((R) value));
    }

    public void switchSource(LiveData<? extends Resource2> source) {
        // Passing no callback also removes any one-shot observer still pending.
        switchSourceObserved(source, null);
    }

    public void switchSourceObserved(LiveData<? extends Resource2> source, Observer callback) {
        if(this.source != null) {
            removeSource(this.source);
        }
        this.source = source;

        addSource(source, o -> {
            if(o == null) {
                return;
            }

            Resource2 resource = (Resource2) o;
            // postValue lets the source emit on any thread; if several values are posted before
            // delivery, only the last reaches observers.
            postValue(resource);
        });

        if(callback != null) {
            if(observer != null) {
                removeObserver(observer);
                observer = null;
            }

            observer = new androidx.lifecycle.Observer() {
                @Override
                public void onChanged(Object value) {
                    onChanged((Resource2) value);
                }

                public void onChanged(Resource2 value) {
                    // Suppress null and loading states
                    if(value == null || value.status == Resource2.Status.LOADING || ResourceMediatorLiveData.this.source == null) {
                        return;
                    }

                    // Accept value only if it is equal to the current source's value
                    if(value.equals(ResourceMediatorLiveData.this.source.getValue())) {
                        callback.onChanged(value);
                        // After one match the observer removes itself, so the callback fires at
                        // most once for each switch.
                        removeObserver(this);
                    }
                }
            };

            // observeForever ignores any lifecycle, so the observer stays until it matches, the
            // source is switched again or destroy is called.
            observeForever(observer);

        } else {
            if(observer != null) {
                removeObserver(observer);
                observer = null;
            }
        }
    }

    /**
     * Registers through the inherited LiveData.observe; observe uses it to add the filtering
     * wrapper.
     */
    protected void observeInternal(LifecycleOwner owner, androidx.lifecycle.Observer observer) {
        super.observe(owner, observer);
    }
}

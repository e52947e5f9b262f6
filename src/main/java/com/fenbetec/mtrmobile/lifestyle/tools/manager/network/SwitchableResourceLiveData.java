/*
 * Mediator that mirrors whichever NetworkBoundLiveData source is currently set, detaching the
 * previous one on each switch. It can also fire a one-shot callback when the current source
 * produces a non-loading value. observeResult gives lifecycle-bound observation that skips nulls
 * and loading states.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public class SwitchableResourceLiveData<T, U extends NetworkBoundLiveData<?, ?, T, B>, B extends Resource2<T>>
        extends MediatorLiveData<B> {

    private U source = null;

    private Observer<B> observer;

    public interface ResourceObserver<V> extends Observer<V> {
        void onChanged(@Nullable V v);
    }

    /**
     * Null and LOADING resources are dropped; SUCCESS, ERROR and any other status are forwarded.
     */
    private static <B extends Resource2> void dispatchIfNotLoading(final ResourceObserver<B> resourceObserver, @Nullable final B resource) {
        if (resource != null && resource.status != Resource2.Status.LOADING) {
            resourceObserver.onChanged(resource);
            return;
        }
    }

    public void setSource(U source) {
        setSourceWithObserver(source, null);
    }

    /**
     * Removes only the pending one-shot observer; the current source stays attached.
     */
    public void destroy() {
        if (this.observer != null) {
            this.removeObserver(this.observer);
        }
    }

    /**
     * Removing the old source first stops its later emissions from being forwarded after the
     * switch.
     */
    public void setSourceWithObserver(U source, ResourceObserver<B> onDataReady) {
        if (this.source != null) {
            this.removeSource(this.source);
        }
        this.source = source;
        this.addSource(source, resource -> {
            if (resource == null) {
                return;
            }
            // postValue makes forwarding asynchronous; several posts before dispatch collapse to
            // the latest value.
            this.postValue(resource);
        });

        // Passing a null callback, as setSource does, cancels any one-shot observer left from an
        // earlier source.
        if (onDataReady != null) {
            // clear previous observers before adding a new one
            if (this.observer != null) {
                this.removeObserver(this.observer);
                this.observer = null;
            }
            // the observer handles one non-loading event of the current source and then removes itself
            this.observer = new Observer<B>() {
                @Override
                public void onChanged(B b) {
                    if (b != null && b.status != Resource2.Status.LOADING) {
                        if (SwitchableResourceLiveData.this.source != null) {
                            // Fires only if the value equals the current source's value. This
                            // filters out a value posted by a replaced source that arrives after
                            // the switch.
                            if (b.equals(SwitchableResourceLiveData.this.source.getValue())) {
                                onDataReady.onChanged(b);
                                SwitchableResourceLiveData.this.removeObserver(this);
                            }
                        }
                    }
                }
            };
            // observeForever keeps the observer attached until it fires, is replaced, or destroy
            // removes it, whatever the lifecycle.
            this.observeForever(this.observer);
        } else {
            if (this.observer != null) {
                this.removeObserver(this.observer);
                this.observer = null;
            }
        }
    }

    protected void observeInternal(LifecycleOwner owner, final Observer<B> observer) {
        super.observe(owner, observer);
    }

    /**
     * Bound to the owner's lifecycle, so delivery stops when the owner is destroyed.
     */
    public void observeResult(LifecycleOwner owner, final ResourceObserver<B> resourceObserver) {
        observeInternal(owner, resource -> dispatchIfNotLoading(resourceObserver, resource));
    }
}

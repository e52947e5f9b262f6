/*
 * Gives a screen one LiveData that always mirrors the current APIResult, even when requests are
 * switched or re-run. switchSource detaches the previous request and forwards each non-null value
 * from the new one. It can also register a one-shot observer that fires once on that request's
 * first non-loading result, then unregisters itself. observeOnComplete gives a lifecycle-bound
 * observer that skips LOADING values.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.network;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

@SuppressWarnings("WeakerAccess")
public class APIResultObservable<T extends BaseResponse> extends MediatorLiveData<Resource2<T>> {

    /**
     * The one-shot observer for the current source. It is held here so a later switch or destroy
     * can remove it.
     */
    private Observer<Resource2<T>> oneTimeObserver;
    /**
     * Used by the one-shot observer to tell results of the current request from older ones.
     */
    private APIResult<T> lastSource = null;

    public void destroy() {
        if (oneTimeObserver != null) {
            removeObserver(oneTimeObserver);
        }
    }

    public void switchSource(APIResult<T> source, OnCompletedObserver<T> observer) {
        if (this.lastSource != null) {
            // Removing the old source stops a superseded request from feeding this mediator.
            this.removeSource(this.lastSource);
        }
        this.lastSource = source;

        APIResultObservable<T> observable = this;
        // Values are re-posted and not set directly, so observers receive them asynchronously.
        this.addSource(source, t -> {
            if (t == null) {
                return;
            }
            observable.postValue(t);
        });

        if (observer != null) {
            // Only one one-shot observer exists at a time. A new switch drops the pending one from
            // the previous request.
            if (this.oneTimeObserver != null) {
                removeObserver(this.oneTimeObserver);
                oneTimeObserver = null;
            }

            observeForever(this.oneTimeObserver = new Observer<Resource2<T>>() {
                @Override
                public void onChanged(Resource2<T> t) {
                    if (t != null && t.status != Resource2.Status.LOADING) {
                        // Because values arrive through postValue, an older request's result can
                        // still arrive after a switch. Comparing with lastSource's current value
                        // makes sure only the current request's result fires the callback.
                        if (APIResultObservable.this.lastSource != null && t.equals(APIResultObservable.this.lastSource.getValue())) {
                            observer.onChanged(t);
                            APIResultObservable.this.removeObserver(this);
                        }
                    }
                }
            });
        }
        else {
            // Passing a null observer also cancels any pending one-shot callback from an earlier
            // switch.
            if (this.oneTimeObserver != null) {
                this.removeObserver(this.oneTimeObserver);
                this.oneTimeObserver = null;
            }
        }
    }

    private void observeInternal(LifecycleOwner owner, Observer<Resource2<T>> observer) {
        super.observe(owner, observer);
    }

    /**
     * Unlike the one-shot observer, this stays attached for the owner's lifecycle and fires for
     * every completed result.
     */
    public void observeOnComplete(LifecycleOwner owner, OnCompletedObserver<T> observer) {
        observeInternal(owner, t -> {
            if (t == null || t.status == Resource2.Status.LOADING) return;

            observer.onChanged(t);
        });
    }

    public interface OnCompletedObserver<T extends BaseResponse> extends Observer<Resource2<T>> {
        @Override
        void onChanged(Resource2<T> other);
    }
}

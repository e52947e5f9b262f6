/*
 * Exposes loading, loaded, error and completed flags for whichever NetworkResourcesCoordinator
 * newRequest builds. Each new request is stored in mediator, and switchMap moves all four public
 * flags onto that request's own flags, so observers keep the same LiveData objects across reloads.
 * Subclasses supply newRequest and getException.
 */
package com.cp.mtrapi.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public abstract class LiveDataSource {

    private MutableLiveData mediator;
    public LiveData<Boolean>          isLoaded;
    public LiveData<Boolean>          isLoading;
    public LiveData<Boolean>          isError;
    public LiveData<Boolean>          isCompleted;

    public LiveDataSource() {
        mediator = new MutableLiveData();
        // The cast relies on only coordinators being stored in mediator, which load and postLoad
        // both do.
        isLoading = Transformations.switchMap(mediator, r -> ((NetworkResourcesCoordinator) r).isLoading);
        isLoaded = Transformations.switchMap(mediator, r -> ((NetworkResourcesCoordinator) r).isLoaded);
        isError = Transformations.switchMap(mediator, r -> ((NetworkResourcesCoordinator) r).isError);
        isCompleted = Transformations.switchMap(mediator, r -> ((NetworkResourcesCoordinator) r).isCompleted);
    }

    public abstract NetworkResourcesCoordinator newRequest();

    /**
     * get Exception Object
     * @return Exception
     */
    public abstract Exception getException();

    public final void load(boolean fromCache) {
        // With fromCache true, an existing coordinator is reused unless it has reported an error.
        // The first load, any reload, or an errored request starts a new one. setValue requires
        // the main thread.
        if (mediator.getValue() == null || !fromCache || ((NetworkResourcesCoordinator) mediator.getValue()).isError()) {
            mediator.setValue(newRequest());
        }
    }

	protected final void ensureIsLoaded() {
		if (isLoaded.getValue() != null) {
			isLoaded.getValue().booleanValue();
		}
	}
	
    public final void reload() {
        load(false);
    }

    /**
     * postValue can be called from a background thread. It always starts a new request and ignores
     * any cached one.
     */
    public final void postLoad() {
        mediator.postValue(newRequest());
    }
}

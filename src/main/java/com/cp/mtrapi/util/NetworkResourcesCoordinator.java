/*
 * Combines several Resource-emitting sources and counts how many have succeeded or failed. Sources
 * are registered with addSource until commit is called. Each emission updates the counters and
 * copies successful data into that source's target. The coordinator then emits null itself, so the
 * four mapped flags re-read the counters.
 */
package com.cp.mtrapi.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cp.mtrapi.vo.Resource;

public class NetworkResourcesCoordinator extends MediatorLiveData {
    /**
     * Set by commit. After that, addSource throws IllegalStateException.
     */
    private boolean finalized = false;

    private int totalSource  = 0;
    private int loadedSource = 0;
    private int errorSource  = 0;
	
	LiveData<Boolean> isLoading = Transformations.map(this, o -> isLoading());
	LiveData<Boolean> isLoaded = Transformations.map(this, o -> isLoaded());
	LiveData<Boolean> isError = Transformations.map(this, o -> isError());
	LiveData<Boolean> isCompleted = Transformations.map(this, o -> isCompleted());

	public <T> void addSource(LiveData<Resource<T>> source, MutableLiveData<T> targetValue) {
		if(finalized) {
			throw new IllegalStateException("NetworkResourcesCoordinator is already finalized.");
		}
		
		// The target holds null until this source first reports success.
		targetValue.setValue(null);
		totalSource++;
		super.addSource(source, o -> {
			Resource<T> resource = (Resource<T>) o;
			if (resource.status == Resource.Status.SUCCESS) {
				// The counters only ever go up, so every flag is judged on the totals reached so
				// far.
				loadedSource++;
				targetValue.setValue(resource.data);		
			}
			
			if (resource.status == Resource.Status.ERROR) {
				errorSource++;
			}
			
			// The emitted value carries nothing. Emitting is what makes each Transformations.map
			// above recompute.
			setValue(null);
		});
	}

	protected boolean isCompleted() {	
		// Example: 3 sources with 2 loaded and 1 failed gives completed true, loaded false, error
		// true and loading false. With no sources, all four flags are false.
		return totalSource > 0 && totalSource == loadedSource + errorSource;
	}

	protected boolean isError() {
		return errorSource > 0;
	}

	protected boolean isLoaded() {
		return totalSource > 0 && totalSource == loadedSource;
	}

	protected boolean isLoading() {
		// Loading turns false as soon as one source fails, even while others are still pending.
		return totalSource > 0 && !(errorSource> 0) && loadedSource != totalSource ;
	}

	public void commit() {
		finalized = true;
	}
}

package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges several LiveData sources of Resource2 into one stream of MergedResult. Each source gets a
 * fixed slot in the status array, chosen by its position in from(). Each emission updates that
 * slot, appends any error to a shared list, and posts a fresh combined status. The sources must
 * emit Resource2 values, because the cast in addSourceAt fails on anything else.
 */
public class MergedResourceLiveData extends MediatorLiveData {
    
    /**
     * A snapshot for observers: the combined status and a copy of the exceptions gathered so far,
     * oldest first.
     */
    public static class MergedResult {
        public final Status status;
        public final List exceptions;

        public MergedResult(Status status, @NonNull List exceptions) {
            this.status = status;
            this.exceptions = exceptions;
        }

        @Nullable
        public Exception firstException() {
            // Returns null on an empty list. The cast holds because the list is copied from the
            // exceptions field.
            return exceptions.size() > 0 ? (Exception) exceptions.get(0) : null;
        }

        public boolean isError2() {
            return status == Status.ERROR;
        }
    }

    /**
     * Counts addSourceAt calls. isCompleted and isLoaded check it, so a merger with no sources
     * never reports SUCCESS.
     */
    protected int totalSource = 0;
    protected final Status[] status;
    /**
     * Grows on every ERROR emission and is never cleared, so a source that errors twice adds two
     * entries, and an ERROR with a null error adds null.
     */
    protected final List<Exception> exceptions;

    public MergedResourceLiveData(int count) {
        status = new Status[count];
        exceptions = new ArrayList<>(count);
    }

    /**
     * A null resource only clears the slot and posts nothing. Any other value sets the slot and
     * posts a new MergedResult.
     */
    private void updateStatus(int index, Resource2 resource) {
        if (resource == null) {
            status[index] = null;
        } else {
            if (resource.status == Status.LOADING) {
                status[index] = Resource2.Status.LOADING;
            }
            if (resource.status == Status.SUCCESS) {
                status[index] = Resource2.Status.SUCCESS;
            }
            if (resource.status == Status.ERROR) {
                status[index] = Resource2.Status.ERROR;
                exceptions.add(resource.error);
            }
            notifyDataChanged();
        }
    }

    private void addSourceAt(int index, LiveData source) {
        totalSource++;
        // Each lambda captures its own index, so a source writes only its own slot.
        super.addSource(source, resource -> updateStatus(index, (Resource2) resource));
    }

    /**
     * True when no slot is LOADING and at least one source was added. Slots that have not emitted
     * yet are null and pass the check: with two sources, [SUCCESS, null] gives true.
     */
    protected boolean isCompleted() {
        boolean result = false;
        Status[] arrstatus = this.status;
        int n = arrstatus.length;
        for (int i = 0; i < n; ++i) {
            Status status = arrstatus[i];
            if (status != Status.LOADING) continue;
            return false;
        }
        if (this.totalSource > 0) {
            result = true;
        }
        return result;
    }

    protected boolean isError() {
        boolean result = false;
        for (Status status : this.status) {
            if (status != Status.ERROR) continue;
            return true;
        }
        return result;
    }

    /**
     * Unlike isCompleted, this needs every slot to be SUCCESS, so a null slot gives false.
     */
    protected boolean isLoaded() {
        boolean result = false;
        for (Status status : this.status) {
            if (status == Status.SUCCESS) continue;
            return false;
        }
        if (this.totalSource > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Any ERROR slot gives false at once. Otherwise the result is true unless the SUCCESS slots
     * number totalSource: with three sources, [SUCCESS, SUCCESS, LOADING] counts 2, which differs
     * from 3, so the result is true.
     */
    protected boolean isLoading() {
        boolean result = false;
        int completedSources = 0;
        for (Status status : this.status) {
            if (status == Status.ERROR) {
                return false;
            }
            if (status != Status.SUCCESS) continue;
            ++completedSources;
        }
        if (this.totalSource > 0 && this.totalSource != completedSources) {
            result = true;
        }
        return result;
    }

    /**
     * The checks run in priority order ERROR, then SUCCESS, then LOADING: [SUCCESS, ERROR] gives
     * ERROR and [SUCCESS, LOADING] gives LOADING. Copying the list keeps later appends out of
     * posted results. postValue hands the value to the main thread, and several posts made before
     * it runs deliver only the last.
     */
    protected void notifyDataChanged() {
        MergedResult data = new MergedResult(
                this.isError() ? Status.ERROR : 
                this.isCompleted() ? Status.SUCCESS : 
                        Status.LOADING, new ArrayList(this.exceptions));
        this.postValue(data);
    }

    public static MergedResourceLiveData from(LiveData source) {
        MergedResourceLiveData liveData = new MergedResourceLiveData(1);
        liveData.addSourceAt(0, source);
        return liveData;
    }

    public static MergedResourceLiveData from(LiveData source1, LiveData source2) {
        MergedResourceLiveData liveData = new MergedResourceLiveData(2);
        liveData.addSourceAt(0, source1);
        liveData.addSourceAt(1, source2);
        return liveData;
    }

    public static MergedResourceLiveData from(LiveData source1, LiveData source2, LiveData source3) {
        MergedResourceLiveData liveData = new MergedResourceLiveData(3);
        liveData.addSourceAt(0, source1);
        liveData.addSourceAt(1, source2);
        liveData.addSourceAt(2, source3);
        return liveData;
    }

    public static MergedResourceLiveData from(LiveData source1, LiveData source2, LiveData source3, LiveData source4) {
        MergedResourceLiveData liveData = new MergedResourceLiveData(4);
        liveData.addSourceAt(0, source1);
        liveData.addSourceAt(1, source2);
        liveData.addSourceAt(2, source3);
        liveData.addSourceAt(3, source4);
        return liveData;
    }
    
    /**
     * With zero sources the mediator observes nothing and never posts a value.
     */
    @SafeVarargs
    public static MergedResourceLiveData from(LiveData... sources) {
        MergedResourceLiveData liveData = new MergedResourceLiveData(sources.length);
        int index = 0;
        for (LiveData source : sources) {
            liveData.addSourceAt(index++, source);
        }
        return liveData;
    }
}

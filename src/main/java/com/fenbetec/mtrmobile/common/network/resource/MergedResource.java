package com.fenbetec.mtrmobile.common.network.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Resource for combined data.
 */
public class MergedResource extends MediatorLiveData<MergedResource.MergedState> {

    public static class MergedState {
        public final Resource2.Status status;
        public final List<Exception> exceptions;

        public MergedState(Resource2.Status status, List<Exception> exeptions) {
            this.status = status;
            this.exceptions = exeptions;
        }

        public Exception getFirstException() {
            // Null when no source has reported an error.
            return exceptions.size() > 0 ? exceptions.get(0) : null;
        }

        public boolean hasError() {
            return status == Resource2.Status.ERROR;
        }

    }

    protected final List<Exception> exceptions;

    protected final Resource2.Status[] status;

    protected int totalSource = 0;

    /**
     * The totalSource field is not set here; it counts sources as listenInternal registers them.
     */
    public MergedResource(final int totalSource) {
        this.status = new Resource2.Status[totalSource];
        exceptions = new ArrayList<>(totalSource);
    }

    public static MergedResource from(LiveData<Resource2<?>> liveData) {
        // create the merged resource.
        MergedResource merged = new MergedResource(1);
        // listen to the live data for changes.
        merged.listenInternal(0, liveData);
        // return the merged resource immediately
        // before the listener is invoked.
        return merged;
    }

    /**
     * index must be below the size given to the constructor, or the first update throws
     * ArrayIndexOutOfBoundsException. Reusing an index makes two sources share one slot.
     */
    private void listenInternal(final int index, LiveData<? extends Resource2<?>> liveData) {
        // keep track on how many source we need to listen to.
        totalSource++;


        // Source callbacks run only while this MediatorLiveData has an active observer.
        super.addSource(liveData, resource -> {

            // A null value clears the slot and posts no new state. isCompleted and isError treat a
            // null slot as neither loading nor error.
            if (resource == null) {
                status[index] = null;
                return;
            }

            Resource2.Status stat = resource.status;
            if (stat == Resource2.Status.LOADING) {
                status[index] = Resource2.Status.LOADING;
            }
            if (stat == Resource2.Status.SUCCESS) {
                status[index] = Resource2.Status.SUCCESS;
            }
            if (stat == Resource2.Status.ERROR) {
                status[index] = Resource2.Status.ERROR;
                // Every ERROR emission appends one entry, possibly null. Entries are never
                // removed, even after that source later succeeds.
                exceptions.add(resource.exception);
            }
            notifyDataChanged();
        });

    }

    /**
     * True when no slot is LOADING. Slots not yet reported are null, so with A=SUCCESS and B not
     * yet emitted this is already true.
     */
    protected boolean isCompleted() {

        for (Resource2.Status v : status) {
            if (v == Resource2.Status.LOADING) {
                return false;
            }
        }

        return totalSource > 0;
    }

    protected boolean isError() {

        for (Resource2.Status v : status) {
            if (v == Resource2.Status.ERROR) {
                return true;
            }
        }

        return false;
    }

    protected boolean isLoaded() {

        for (Resource2.Status v : status) {
            if (v != Resource2.Status.SUCCESS) {
                return false;
            }
        }

        return totalSource > 0;
    }

    /**
     * With 3 sources, 2 SUCCESS and 1 LOADING or null, this gives true; any ERROR gives false.
     */
    protected boolean isLoading() {
        int sC = 0;
        for (Resource2.Status v : status) {
            // bail as soon as any error has appeared
            if (v == Resource2.Status.ERROR) {
                return false;
            }
            if (v == Resource2.Status.SUCCESS) {
                sC++;
            }
        }

        return totalSource > 0 && totalSource != sC;
    }

    /**
     * ERROR wins over everything, then SUCCESS if no slot is LOADING, else LOADING. postValue
     * delivers on the main thread and may merge rapid updates, so observers can see only the
     * latest. The copied list keeps later errors out of a state already posted.
     */
    protected void notifyDataChanged() {
        // the status of this resource
        Resource2.Status stat = isError() ?
                Resource2.Status.ERROR :
                isCompleted() ?
                        Resource2.Status.SUCCESS :
                        Resource2.Status.LOADING;

        // invoke the listener.
        postValue(new MergedState(stat, new ArrayList<>(exceptions)));
    }

    public static MergedResource from(LiveData<Resource2<?>> liveData1, LiveData<Resource2<?>> liveData2) {
        // create the merged resource.
        MergedResource merged = new MergedResource(2);
        // listen to the live data for changes.
        merged.listenInternal(0, liveData1);
        merged.listenInternal(1, liveData2);
        // return the merged resource immediately
        // before the listener is invoked.
        return merged;
    }

    public static MergedResource from(LiveData<Resource2<?>> liveData1,
                                      LiveData<Resource2<?>> liveData2,
                                      LiveData<Resource2<?>> liveData3) {
        // create the merged resource.
        MergedResource merged = new MergedResource(3);
        // listen to the live data for changes.
        merged.listenInternal(0, liveData1);
        merged.listenInternal(1, liveData2);
        merged.listenInternal(2, liveData3);
        // return the merged resource immediately
        // before the listener is invoked.
        return merged;
    }

    public static MergedResource from(LiveData<Resource2<?>> liveData1,
                                      LiveData<Resource2<?>> liveData2,
                                      LiveData<Resource2<?>> liveData3,
                                      LiveData<Resource2<?>> liveData4) {
        // create the merged resource.
        MergedResource merged = new MergedResource(4);
        // listen to the live data for changes.
        merged.listenInternal(0, liveData1);
        merged.listenInternal(1, liveData2);
        merged.listenInternal(2, liveData3);
        merged.listenInternal(3, liveData4);
        // return the merged resource immediately
        // before the listener is invoked.
        return merged;
    }

    @SafeVarargs
    public static MergedResource from(LiveData<? extends Resource2<?>>... liveDataArray) {
        // create the merged resource.
        MergedResource merged = new MergedResource(liveDataArray.length);

        int i = 0;
        for (LiveData<? extends Resource2<?>> data : liveDataArray) {
            // listen to the live data for changes.
            merged.listenInternal(i++, data);
        }
        // return the merged resource immediately
        // before the listener is invoked.
        return merged;
    }
}

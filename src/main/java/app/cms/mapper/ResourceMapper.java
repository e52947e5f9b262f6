package app.cms.mapper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.List;

import app.events.ResultCallback;

/**
 * Follows one CMS request at a time (the ResultLiveData that CmsApi returns) and passes its
 * Resource2 values on; screens hold one mapper per CMS request without naming the response type.
 * The callback forms hand the first finished (not loading) result of the request to the callback.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResourceMapper extends ResourceMediatorLiveData {

    /** Follows the given request's result from now on, in place of the previous one. */
    public void setSource(ResourceLiveData result) {
        switchSource(result);
    }

    public void load(ResourceLiveData result) {
        switchSource(result);
    }

    public void map(ResourceLiveData result) {
        switchSource(result);
    }

    public void submit(ResourceLiveData result) {
        switchSource(result);
    }

    public void mapResult(ResourceLiveData result) {
        switchSource(result);
    }

    public void setRequest(ResourceLiveData result) {
        switchSource(result);
    }

    /** Follows the given request's result; the callback gets its first value that is no longer loading. */
    public <R> void observeResult(ResourceLiveData result, ResultCallback<R> callback) {
        setRequestWithObserver(result, callback);
    }

    public <R> void observe(ResourceLiveData result, ResultCallback<R> callback) {
        setRequestWithObserver(result, callback);
    }

    public <R> void load(ResourceLiveData result, ResultCallback<R> callback) {
        setRequestWithObserver(result, callback);
    }

    public <R> void addResultSource(ResourceLiveData result, ResultCallback<R> callback) {
        setRequestWithObserver(result, callback);
    }

    public <R> void setRequestWithObserver(ResourceLiveData result, ResultCallback<R> callback) {
        switchSourceObserved(result, callback == null ? null : value -> callback.onResult((R) value));
    }

    /** Observes with the owner's lifecycle; null and loading values are not passed on. */
    public <R> void observeEvent(LifecycleOwner owner, ResultCallback<R> callback) {
        observe(owner, value -> callback.onResult((R) value));
    }

    public <R> void subscribe(LifecycleOwner owner, ResultCallback<R> callback) {
        observe(owner, value -> callback.onResult((R) value));
    }

    public void observeResource(LifecycleOwner owner, androidx.lifecycle.Observer observer) {
        observe(owner, value -> observer.onChanged(value));
    }

    private static Resource2 asResource(Object value) {
        return (Resource2) value;
    }

    /** Entry list of each successful value; null for a null value or any other state. */
    public static LiveData<List> asListLiveData(ResourceMapper mapper) {
        return Transformations.map(mapper, value -> value != null ? ResultLiveData.extractEntries(asResource(value)) : null);
    }

    public static LiveData asDataLiveData(ResourceMapper mapper) {
        return Transformations.map(mapper, value -> value != null ? ResultLiveData.extractEntry(asResource(value)) : null);
    }

    public static LiveData asResponseLiveData(ResourceMapper mapper) {
        return Transformations.map(mapper, value -> value != null ? ResultLiveData.extractResponse(asResource(value)) : null);
    }
}

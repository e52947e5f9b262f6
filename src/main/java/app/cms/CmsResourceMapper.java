/*
 * Wraps a CmsResult request as LiveData of Resource values, and offers static views that map each
 * emitted Resource to a list of entries, a single entry or the whole response. Callers point the
 * mapper at a request through setResult, load or observe. The static to*LiveData methods then
 * derive their LiveData from it with Transformations.map. Each mapping turns a null Resource into
 * null rather than calling the CmsResult extractors.
 */
package app.cms;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.SwitchableResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.List;

/**
 * CMS resource mapper.
 */
public class CmsResourceMapper<T extends LSCMSResponse>
        extends SwitchableResourceLiveData<T, CmsResult<T>, Resource<T>> {

    /**
     * Shared null guard for the mapping lambdas below: a null Resource yields null, and anything
     * else is handed to the matching CmsResult extractor.
     */
    private static List getItemList(Resource resource) {
        return resource != null ? CmsResult.extractEntries(resource) : null;
    }

    private static Object getData(Resource resource) {
        return resource != null ? CmsResult.extractEntry(resource) : null;
    }

    private static LSCMSBaseResponse getBaseResponse(Resource resource) {
        return resource != null ? CmsResult.extractResponse(resource) : null;
    }

    /** Follows the given request's result from now on, in place of the previous one. */
    public void setResult(CmsResult<T> result) {
        setSource(result);
    }

    /**
     * Has the same effect as setResult, since both hand the request to setSource.
     */
    public void load(CmsResult<T> result) {
        setSource(result);
    }

    /** Follows the given request's result; the observer gets its first value that is no longer loading. */
    public void observe(CmsResult<T> result, ResourceObserver<Resource<T>> observer) {
        setSourceWithObserver(result, observer);
    }

    /**
     * The returned LiveData re-runs the extraction on every Resource the mapper emits, so it
     * follows whichever request was set most recently.
     */
    public static <T extends LSCMSBaseResponse<U>, U> LiveData<List<U>> toListLiveData(CmsResourceMapper<T> resultLiveData) {
        return Transformations.map(resultLiveData, resource -> getItemList(resource));
    }

    public static <T extends LSCMSBaseResponse<U>, U> LiveData<U> toDataLiveData(CmsResourceMapper<T> resultLiveData) {
        // The extracted entry arrives as Object and is cast to U without a runtime check, so a
        // type mismatch only shows up where the value is used.
        return Transformations.map(resultLiveData, resource -> (U) getData(resource));
    }

    public static <T extends LSCMSBaseResponse<U>, U> LiveData<T> toResponseLiveData(CmsResourceMapper<T> resultLiveData) {
        return Transformations.map(resultLiveData, resource -> (T) getBaseResponse(resource));
    }
}

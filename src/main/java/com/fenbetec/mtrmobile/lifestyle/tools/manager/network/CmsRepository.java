package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCyraNiaSpecFareResponse;

/**
 * CMS content the home screen observes as {@link Resource}s; the requests are CmsApi's.
 */
public class CmsRepository {

    private static CmsRepository instance;

    public static synchronized CmsRepository getInstance() {
        if (instance == null) {
            instance = new CmsRepository();
        }
        return instance;
    }

    /** The special same-day return fares. */
    @SuppressWarnings("unchecked")
    public LiveData<Resource<LSCMSCyraNiaSpecFareResponse>> getCyraNiaSpecFares() {
        LiveData<Resource2<LSCMSCyraNiaSpecFareResponse>> source = CmsApi.getInstance().getSpecialSameDayReturnFare();
        return Transformations.map(source, CmsRepository::toResource);
    }

    private static <T> Resource<T> toResource(Resource2<T> resource) {
        if (resource == null) {
            return null;
        }
        switch (resource.status) {
            case SUCCESS:
                return Resource.success(resource.data);
            case LOADING:
                return Resource.loading(resource.data);
            default:
                return Resource.errorWithData(resource.data, resource.error);
        }
    }
}

package com.fenbetec.mtrmobile.common.network.resource;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

/**
 * Transformations of request results ({@link Resource2} LiveData).
 */
public final class ResourceTransformations {

    private ResourceTransformations() {
    }

    /**
     * The same request with its SUCCESS data mapped by mapper; an ERROR is passed on without calling
     * it, and an exception of the mapper becomes an ERROR (see {@link ResourceLiveData2#createMapped}).
     */
    @SuppressWarnings("unchecked")
    public static <T, R> ResourceLiveData2<R> mapResult(LiveData source, Function<T, R> mapper) {
        return ResourceLiveData2.createMapped(source, data -> mapper.apply((T) data));
    }
}

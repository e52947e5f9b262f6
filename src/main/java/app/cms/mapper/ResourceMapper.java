package app.cms.mapper;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.cms.CmsResourceMapper;

/**
 * Untyped form of {@link CmsResourceMapper} for screens that hold one mapper per CMS request
 * without naming the response type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResourceMapper extends CmsResourceMapper {

    public static LiveData<List> asListLiveData(ResourceMapper mapper) {
        return CmsResourceMapper.toListLiveData(mapper);
    }

    public static LiveData asDataLiveData(ResourceMapper mapper) {
        return CmsResourceMapper.toDataLiveData(mapper);
    }

    public static LiveData asResponseLiveData(ResourceMapper mapper) {
        return CmsResourceMapper.toResponseLiveData(mapper);
    }
}

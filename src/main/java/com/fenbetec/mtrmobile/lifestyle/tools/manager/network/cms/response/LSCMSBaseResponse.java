/*
 * Generic base for CMS responses that holds a count and a typed entry list. Its accessors turn a
 * missing list into an empty or null result instead of a failure.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Response Model class of LS base response in CMS
 *
 */
public abstract class LSCMSBaseResponse<T> extends LSCMSResponse {
    public int count;
    public List<T> entries;

    /**
     * Returns a new empty list when entries is null, so items added to that result are not kept by
     * the response.
     */
    public List<T> getEntries() {
        return (entries == null) ? new ArrayList<T>(0) : entries;
    }

    public T getEntry() {
        return (entries != null && entries.size() > 0) ? (entries.get(0)) : null;
    }

    public boolean isEmpty() {
        return (entries == null || entries.size() == 0);
    }

    /**
     * Returns null when entries is null or the index is past the end. For example, with two
     * entries, idx 2 gives null.
     */
    public T getEntry(int idx) {
        return (entries != null && (entries.size() > idx)) ? (entries.get(idx)) : null;
    }
}

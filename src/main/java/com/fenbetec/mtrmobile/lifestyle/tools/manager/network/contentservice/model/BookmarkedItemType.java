package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model;

import java.util.List;

/**
 * One entry per content type; response lookups match on contentTypeUID.
 */
public class BookmarkedItemType {

    /**
     * Key name of the content type.
     */
    public String contentTypeUID;

    /**
     * A list of target content UIDs in particular content type
     */
    public List<String> contentUIDs;
}

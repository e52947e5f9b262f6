/*
 * Holds entries of a content ID plus a read flag; getContentIDs copies the IDs in order into a new
 * list, or returns an empty one when entries is null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

import java.util.ArrayList;
import java.util.List;

public class LSMemberPrivilegePromotionResponse extends LSContentServiceBaseResponse {

    public List<Entry> entries;

    public List<String> getContentIDs() {
        if (entries == null) return new ArrayList<>(0);

        List<String> contentIds = new ArrayList<>(entries.size());
        for (Entry entry  : entries) {
            contentIds.add(entry.contentUID);
        }
        return contentIds;
    }

    public class Entry {
        public String contentUID;

        public boolean isRead;
    }
}

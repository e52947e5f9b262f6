/*
 * Holds news entries and finds one of them by uid.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;

import java.util.List;

public class LSCMSNewsResponse extends LSCMSResponse {
    public List<News> entries;

    /**
     * Returns the first entry whose uid equals the argument, or null. Each entry's uid must be
     * non-null, since equals is called on it.
     */
    public News getEntry(String uid) {

        if (entries == null) {
            return null;
        }

        for (News news : entries) {
            if (news.uid.equals(uid)) {
                return news;
            }
        }

        return null;
    }
}

/*
 * Holds full bookmark entries grouped by content type and finds one group by contentTypeUID, given
 * as a string or read from a class's ContentSource.KeyName annotation. Each lookup scans in list
 * order and returns the first match. List-returning methods give an empty list when entries is
 * null or no group matches, and delegate to FullBookmarkedItemType so a group with null bookmarks
 * also yields an empty list; both getEntry overloads return null instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

import app.content.ContentSource;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.FullBookmarkedItemType;

import java.util.ArrayList;
import java.util.List;

public class LSMemberFullBookmarkResponse extends LSContentServiceBaseResponse {

    public List<FullBookmarkedItemType> entries;

    /**
     * Builds a new ID list from the group's bookmarks, unlike LSMemberBookmarkResponse, which
     * returns the stored list.
     */
    public List<String> getContentUIDs(String type) {
        if (entries == null) return new ArrayList<>(0);

        for (FullBookmarkedItemType entry : entries) {
            if (entry.contentTypeUID.equals(type)) {
                return entry.getContentUIDs();
            }
        }
        return new ArrayList<>(0);
    }

    public List<FullBookmarkedItemType.Bookmark> getBookmarks(String type) {
        if (entries == null) return new ArrayList<>(0);

        for (FullBookmarkedItemType entry : entries) {
            if (entry.contentTypeUID.equals(type)) {
                return entry.getBookmarks();
            }
        }
        return new ArrayList<>(0);
    }

    public List<FullBookmarkedItemType> getEntries() {
        return entries == null ? new ArrayList<>() : entries;
    }

    public FullBookmarkedItemType getEntry(String type) {
        if (entries == null) return null;

        for (FullBookmarkedItemType entry : entries) {
            if (entry.contentTypeUID.equals(type)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Without the annotation it throws RuntimeException, but only when entries is non-null.
     */
    public <T extends ContentSource>FullBookmarkedItemType getEntry(Class<T> type) {
        if (entries == null) return null;
        ContentSource.KeyName annotation = type.getAnnotation(ContentSource.KeyName.class);

        if (annotation == null) {
            throw new RuntimeException("Class " + type.getSimpleName() + " does not have @ContentType annotation");
        } else {
            for (FullBookmarkedItemType entry : entries) {
                if (entry.contentTypeUID.equals(annotation.value())) {
                    return entry;
                }
            }
        }

        return null;
    }
}

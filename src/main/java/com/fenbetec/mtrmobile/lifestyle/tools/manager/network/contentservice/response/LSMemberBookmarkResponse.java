/*
 * Holds bookmark entries grouped by content type and finds a group by its contentTypeUID, given
 * either as a string or through a class's ContentSource.KeyName annotation. Each lookup returns
 * the first match and treats a null entries list as empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.response;

import app.content.ContentSource;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.BookmarkedItemType;

import java.util.ArrayList;
import java.util.List;

public class LSMemberBookmarkResponse extends LSContentServiceBaseResponse {

    public List<BookmarkedItemType> entries;

    /**
     * Returns the matched entry's own contentUIDs list, which can be null; an entry with a null
     * contentTypeUID throws.
     */
    public List<String> getContentUIDs(String type) {
        if (entries == null) return new ArrayList<>(0);

        for (BookmarkedItemType entry : entries) {
            if (entry.contentTypeUID.equals(type)) {
                return entry.contentUIDs;
            }
        }
        return new ArrayList<>(0);
    }

    public List<BookmarkedItemType> getEntries() {
        return entries == null ? new ArrayList<>() : entries;
    }

    /**
     * The missing-annotation exception is thrown only when entries is non-null, since that check
     * comes first.
     */
    public <T extends ContentSource>BookmarkedItemType getEntry(Class<T> type) {
        if (entries == null) return null;
        ContentSource.KeyName annotation = type.getAnnotation(ContentSource.KeyName.class);

        if (annotation == null) {
            throw new RuntimeException("Class " + type.getSimpleName() + " does not have @ContentType annotation");
        } else {
            for (BookmarkedItemType entry : entries) {
                if (entry.contentTypeUID.equals(annotation.value())) {
                    return entry;
                }
            }
        }

        return null;
    }
}

/*
 * Holds one content type's bookmarks as records with ID, title, member rating and count. Both
 * getters treat a null bookmarks list as empty; getBookmarks otherwise returns the field itself,
 * while getContentUIDs builds a new list of IDs in bookmark order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model;

import java.util.ArrayList;
import java.util.List;

public class FullBookmarkedItemType {

    /**
     * Key name of the content type.
     */
    public String contentTypeUID;

    /**
     * A list of target content UIDs information in particular content type
     */
    public List<Bookmark> bookmarks;

    public List<Bookmark> getBookmarks() {
        return bookmarks == null ? new ArrayList<>(0) : bookmarks;
    }

    public List<String> getContentUIDs() {
        if (this.bookmarks == null) return new ArrayList<>(0);

        List<String> uids = new ArrayList<>(this.bookmarks.size());
        for (Bookmark bookmark : this.bookmarks) {
            uids.add(bookmark.contentID);
        }
        return uids;
    }

    public static class Bookmark {
        public String contentID;

        public String contentTitle;

        public String memberRated;

        public int ratingCount;
    }
}

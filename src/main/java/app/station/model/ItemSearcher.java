/*
 * Searches attraction items for a text query and returns two result lists. search normalizes the
 * query and builds its terms the same way as the group search. It keeps every item whose
 * attraction reports a match type above zero: once from the primary list, and once from the
 * combined list that setAllItems builds. Both setPrimaryItems and setAllItems must have run before
 * a search can return hits; otherwise the result is empty but keeps the query.
 */
package app.station.model;

import app.map.model.AttractionItem;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemSearcher {
    private List<AttractionItem> primaryItems;
    private List<AttractionItem> secondaryItems;

    public ItemSearcher() {
    }

    public ItemSearchResult search(String query) {
        if (query != null && !query.trim().isEmpty()) {
            String normalizedQuery = AppUtils.normalizeSearchText(query);
            List normalizedQueryTerms = CJKTextUtils.convertToBig5Variants(AppUtils.splitForSearchDefault(normalizedQuery));
            if (normalizedQueryTerms.size() == 0) {
                return new ItemSearchResult((String) null, 0);
            } else if (this.primaryItems != null && this.secondaryItems != null) {
                List primaryMatches = new ArrayList(this.primaryItems.size());

                for (AttractionItem item : this.primaryItems) {
                    if (item.attraction.matchesWithMatchType(normalizedQuery, normalizedQueryTerms) > 0) {
                        primaryMatches.add(item);
                    }
                }

                // The secondary pool also holds the primary list passed to setAllItems, so a
                // matching item can appear in both results.
                List secondaryMatches = new ArrayList();

                for (AttractionItem item : this.secondaryItems) {
                    if (item.attraction.matchesWithMatchType(normalizedQuery, normalizedQueryTerms) > 0) {
                        secondaryMatches.add(item);
                    }
                }

                // Unlike the empty results, this one keeps the raw query as typed, not the
                // normalized one.
                return new ItemSearchResult(query, primaryMatches, secondaryMatches);
            } else {
                return new ItemSearchResult(query, 0);
            }
        } else {
            return new ItemSearchResult((String) null, 0);
        }
    }

    /**
     * Concatenates the three lists, in argument order, into a fresh list that becomes the
     * secondary pool. All three must be non-null or size() throws. The primary pool is set only by
     * setPrimaryItems.
     */
    public void setAllItems(List<AttractionItem> primaryItems, List<AttractionItem> secondaryItems, List<AttractionItem> tertiaryItems) {
        this.secondaryItems = new ArrayList(primaryItems.size() + secondaryItems.size() + tertiaryItems.size());
        this.secondaryItems.addAll(primaryItems);
        this.secondaryItems.addAll(secondaryItems);
        this.secondaryItems.addAll(tertiaryItems);
    }

    public void setPrimaryItems(List<AttractionItem> primaryItems) {
        this.primaryItems = primaryItems;
    }

    public static class ItemSearchResult {
        public final List<AttractionItem> attractionList;
        public final List<AttractionItem> attractions;
        public final String query;

        /**
         * attractionList receives the primary-pool matches and attractions the matches from the
         * combined pool; both lists are stored as given.
         */
        ItemSearchResult(String query, List<AttractionItem> attractionList, List<AttractionItem> attractions) {
            this.query = query;
            this.attractionList = attractionList;
            this.attractions = attractions;
        }

        ItemSearchResult(String query, int capacity) {
            this.query = query;
            this.attractionList = new ArrayList(capacity);
            this.attractions = new ArrayList(capacity);
        }

        /**
         * False for a null query, so a blank search is not reported as "no result".
         */
        public boolean isNoResult() {
            return this.query != null && this.getCount() == 0;
        }

        public int getCount() {
            return this.attractionList.size() + this.attractions.size();
        }
    }
}

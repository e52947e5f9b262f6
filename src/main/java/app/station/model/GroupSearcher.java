/*
 * Searches a list of signage groups for a text query and sorts each hit by how it matched. search
 * normalizes the query, splits it into terms and expands them through
 * CJKTextUtils.convertToBig5Variants. It then asks each group's first signage for a match type and
 * files types 1 to 4 into the exact, prefix, word and other lists of a GroupSearchResult. The
 * items come from setItems and are read on every search. A result with a null query marks a blank
 * or termless query, which lets callers tell "nothing searched" apart from "searched, nothing
 * found".
 */
package app.station.model;

import app.attraction.model.SignageGroup;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupSearcher {
    /**
     * Held by reference as passed to setItems. While it is null, search returns an empty result
     * that still carries the raw query.
     */
    private List<SignageGroup> items;

    public GroupSearcher() {
    }

    public GroupSearchResult search(String query) {
        if (query != null && !query.trim().isEmpty()) {
            String normalizedQuery = AppUtils.normalizeSearchText(query);
            List queryTerms = CJKTextUtils.convertToBig5Variants(AppUtils.splitForSearchDefault(normalizedQuery));
            if (queryTerms.size() == 0) {
                // The normalized query split into no terms, so it is treated like a blank one and
                // isNoResult stays false.
                return new GroupSearchResult((String) null, 0);
            } else if (this.items == null) {
                return new GroupSearchResult(query, 0);
            } else {
                // Each list is pre-sized to the item count, the most it could hold. The result
                // keeps the normalized query, not the raw one.
                GroupSearchResult result = new GroupSearchResult(normalizedQuery, this.items.size());
                Iterator iterator = this.items.iterator();

                SignageGroup item;
                while (iterator.hasNext()) {
                    item = (SignageGroup) iterator.next();
                    // Only the first signage of a group is tested. Any type other than 1 to 4
                    // leaves the group out.
                    switch (item.firstSignage().matchesWithMatchType(normalizedQuery, queryTerms)) {
                        case 1:
                            result.exactMatches.add(item);
                            break;
                        case 2:
                            result.prefixMatches.add(item);
                            break;
                        case 3:
                            result.wordMatches.add(item);
                            break;
                        case 4:
                            result.otherMatches.add(item);
                    }
                }

                return result;
            }
        } else {
            return new GroupSearchResult((String) null, 0);
        }
    }

    public void setItems(List<SignageGroup> items) {
        this.items = items;
    }

    public static class GroupSearchResult {
        public final List<SignageGroup> exactMatches;
        public final List<SignageGroup> otherMatches;
        public final List<SignageGroup> prefixMatches;
        public final String query;
        public final List<SignageGroup> wordMatches;

        public GroupSearchResult(String query, int capacity) {
            this.query = query;
            this.exactMatches = new ArrayList(capacity);
            this.prefixMatches = new ArrayList(capacity);
            this.wordMatches = new ArrayList(capacity);
            this.otherMatches = new ArrayList(capacity);
        }

        /**
         * True only after a real search that found nothing. A null query from blank input gives
         * false even with zero matches.
         */
        public boolean isNoResult() {
            return this.query != null && this.getCount() == 0;
        }

        public int getCount() {
            return this.exactMatches.size() + this.prefixMatches.size() + this.wordMatches.size() + this.otherMatches.size();
        }

        /** True when no group matched, also for a blank query (unlike isNoResult). */
        public boolean isEmpty() {
            return this.getCount() == 0;
        }
    }
}

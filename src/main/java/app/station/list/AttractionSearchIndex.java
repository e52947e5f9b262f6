package app.station.list;

import app.map.model.AttractionItem;

import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.CJKTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the attraction screen's lists by name: the mall items, and the attraction items of the
 * other pages (kept together in the order given to setAttractionItems). Matching is the one of
 * app.station.model.ItemSearcher: the normalised query and its Big5 variants against the
 * attraction's names.
 */
public class AttractionSearchIndex {
    private List<AttractionItem> mallItems;
    private List<AttractionItem> attractionItems;

    public AttractionSearchIndex() {
    }

    public void setMallItems(List<AttractionItem> mallItems) {
        this.mallItems = mallItems;
    }

    /** Copies the three lists into one, so later changes to the arguments are not seen. */
    public void setAttractionItems(List<AttractionItem> first, List<AttractionItem> second, List<AttractionItem> third) {
        List<AttractionItem> all = new ArrayList<>(first.size() + second.size() + third.size());
        all.addAll(first);
        all.addAll(second);
        all.addAll(third);
        this.attractionItems = all;
    }

    /**
     * A null or blank query, or one without search terms, gives an empty result; so does a search
     * before both lists are set.
     */
    public SearchResult search(String query) {
        if (query == null || query.trim().isEmpty()) {
            return new SearchResult(null, new ArrayList<>(0), new ArrayList<>(0));
        }
        String normalizedQuery = AppUtils.normalizeSearchText(query);
        List<String> terms = CJKTextUtils.convertToBig5Variants(AppUtils.splitForSearchDefault(normalizedQuery));
        if (terms.isEmpty() || mallItems == null || attractionItems == null) {
            return new SearchResult(query, new ArrayList<>(0), new ArrayList<>(0));
        }
        return new SearchResult(query, match(mallItems, normalizedQuery, terms),
                match(attractionItems, normalizedQuery, terms));
    }

    private static List<AttractionItem> match(List<AttractionItem> items, String normalizedQuery, List<String> terms) {
        List<AttractionItem> matches = new ArrayList<>();
        for (AttractionItem item : items) {
            if (item.attraction.matchesWithMatchType(normalizedQuery, terms) > 0) {
                matches.add(item);
            }
        }
        return matches;
    }

    public static class SearchResult {
        public final String query;
        /** Matching mall items. */
        public final List<AttractionItem> attractionList;
        /** Matching attraction items of the other pages. */
        public final List<AttractionItem> attractions;

        SearchResult(String query, List<AttractionItem> attractionList, List<AttractionItem> attractions) {
            this.query = query;
            this.attractionList = attractionList;
            this.attractions = attractions;
        }

        public boolean isEmpty() {
            return attractionList.isEmpty() && attractions.isEmpty();
        }
    }
}

package com.cp.mtrapi.response;

import com.cp.mtrapi.object.Attraction;

import java.util.ArrayList;
import java.util.List;

/**
 * The attractions list of the transit API.
 */
public class AttractionsResponse extends BaseResponse {

    /** Attraction type shown on each tab of the attractions screen; tab 1 lists malls, not attractions. */
    private static final int[] PAGE_TYPES = {1, -1, 2, 3};

    public List<Attraction> attractions = new ArrayList<>();

    public List<Attraction> getAttractions() {
        return attractions;
    }

    public Attraction getAttractionById(String id) {
        if (id == null || attractions == null) {
            return null;
        }
        for (Attraction a : attractions) {
            if (id.equals(a.getID())) {
                return a;
            }
        }
        return null;
    }

    public List<Attraction> getAttractionsByType(int typeId) {
        List<Attraction> result = new ArrayList<>();
        if (attractions != null) {
            for (Attraction a : attractions) {
                if (a.CatSubTypeEn != null && a.getAttractionTypeID() == typeId) {
                    result.add(a);
                }
            }
        }
        return result;
    }

    /** The localized type name of the attractions on the given tab, or "" when the tab has none. */
    public String getAttractionTypeLabel(int page) {
        if (page < 0 || page >= PAGE_TYPES.length || PAGE_TYPES[page] == -1) {
            return "";
        }
        List<Attraction> ofType = getAttractionsByType(PAGE_TYPES[page]);
        return ofType.isEmpty() ? "" : ofType.get(0).getAttractionType();
    }
}

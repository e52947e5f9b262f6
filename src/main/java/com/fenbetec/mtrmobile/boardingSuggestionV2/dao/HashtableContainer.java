package com.fenbetec.mtrmobile.boardingSuggestionV2.dao;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

/**
 * Carries a route's station rows (one Hashtable of keys such as "StationID" per station) between
 * screens as a Serializable intent extra ("intent_key_hashtable_data").
 */
public class HashtableContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Hashtable<String, String>> list;

    public List<Hashtable<String, String>> getList() {
        return list;
    }

    public void setList(List<Hashtable<String, String>> list) {
        this.list = list;
    }
}

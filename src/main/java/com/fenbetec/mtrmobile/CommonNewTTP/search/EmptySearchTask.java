/*
 * A search task that issues no query: both MTR and Google result lists start empty and the empty
 * flag is set to false.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.search;

import java.util.ArrayList;

public class EmptySearchTask extends SearchTask {
    public EmptySearchTask() {
        super("");
        resultsFromMTRAPI.setValue(new ArrayList<>());
        resultsFromGoogleMaps.setValue(new ArrayList<>());
        isEmpty.setValue(false);
    }
}

/*
 * An empty-query search that starts with empty MTR and Google lists and noResults set to false.
 */
package search;

import java.util.ArrayList;

public class DefaultSearchTask extends SearchTask {
    public DefaultSearchTask() {
        super("");
        mtrResults.setValue(new ArrayList<>());
        googleResults.setValue(new ArrayList<>());
        noResults.setValue(false);
    }
}

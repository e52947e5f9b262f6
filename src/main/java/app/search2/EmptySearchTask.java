/*
 * A search with an empty query whose result lists start empty and whose noResults flag is false.
 */
package app.search2;

import java.util.ArrayList;

public class EmptySearchTask extends SearchTask {

    public EmptySearchTask() {
        super("");
        results.setValue(new ArrayList<>());
        googleResults.setValue(new ArrayList<>());
        noResults.setValue(false);
    }

}

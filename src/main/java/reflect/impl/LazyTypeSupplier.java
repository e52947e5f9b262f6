/*
 * Defers QueryHelper.computeType: the constructor stores the helper (in the field named
 * descriptor) and the key, and invoke makes the call.
 */
package reflect.impl;

import elements.AnalyticsTracker;
import functions.Callback;

class LazyTypeSupplier implements Callback {

    private final QueryHelper descriptor;
    private final AnalyticsTracker key;

    public LazyTypeSupplier(QueryHelper queryHelper, AnalyticsTracker key) {
        this.descriptor = queryHelper;
        this.key = key;
    }

    @Override
    public Object invoke() {
        return QueryHelper.computeType(this.descriptor, this.key);
    }
}

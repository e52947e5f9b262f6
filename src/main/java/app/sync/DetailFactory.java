/*
 * Supplies a new DetailEntry on each call to create.
 */
package app.sync;

import app.entry.DetailEntry;
import app.factory.BaseFactory;

public class DetailFactory extends BaseFactory {

    @Override
    public DetailEntry create() {
        return new DetailEntry();
    }
}

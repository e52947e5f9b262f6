/*
 * Eager singleton factory, built at class load, whose create() returns a new CarbonCollectItem on
 * every call.
 */
package app.factory;

import factories.BaseFactory;

import model.CarbonCollectItem;

public class MapItemFactory extends BaseFactory<CarbonCollectItem> {

    private static final MapItemFactory INSTANCE = new MapItemFactory();

    private MapItemFactory() {
    }

    public static MapItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CarbonCollectItem create() {
        return new CarbonCollectItem();
    }
}

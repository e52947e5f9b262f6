/*
 * Eager singleton factory, built at class load, whose create() returns a new CarbonMapItem on
 * every call.
 */
package app.factory;

import factories.BaseFactory;

import model.CarbonMapItem;

public class SetItemFactory extends BaseFactory<CarbonMapItem> {

    private static final SetItemFactory INSTANCE = new SetItemFactory();

    private SetItemFactory() {
    }

    public static SetItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CarbonMapItem create() {
        return new CarbonMapItem();
    }
}

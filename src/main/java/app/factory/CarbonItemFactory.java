/*
 * Eager singleton factory whose create() returns a new CarbonConfigurationItem on each call, while
 * getInstance always returns the same factory.
 */
package app.factory;

import factories.BaseFactory;

import model.CarbonConfigurationItem;

public class CarbonItemFactory extends BaseFactory<CarbonConfigurationItem > {

    private static final CarbonItemFactory INSTANCE = new CarbonItemFactory();

    private CarbonItemFactory() {
    }

    public static CarbonItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CarbonConfigurationItem  create() {
        return new CarbonConfigurationItem ();
    }
}

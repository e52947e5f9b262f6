/*
 * Factory whose create returns a new, empty DetailItem on each call.
 */
package app.factory;

import app.base.FactoryBase;
import app.item.DetailItem;

public class RecordFactory extends FactoryBase {
    @Override
    public DetailItem create() {
        return new DetailItem();
    }
}

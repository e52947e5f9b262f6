/*
 * Factory whose create returns a new, empty SummaryItem on each call.
 */
package app.factory;

import app.base.FactoryBase;
import app.item.SummaryItem;

public class DetailFactory extends FactoryBase {
    @Override
    public SummaryItem create() {
        return new SummaryItem();
    }
}

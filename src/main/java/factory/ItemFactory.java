package factory;

import base.BaseFactory;
import event.CommonSchemaEvent;

/**
 * Each create() call returns a new CommonSchemaEvent instance.
 */
public class ItemFactory extends BaseFactory {

    @Override
    public CommonSchemaEvent create() {
        return new CommonSchemaEvent();
    }
}

/*
 * Supplies App Center's log serialization with a new, empty CommonSchemaEvent each time create is
 * called.
 */
package factory;

import com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory;
import event.CommonSchemaEvent;

public class ItemFactory extends AbstractLogFactory {

    @Override
    public CommonSchemaEvent create() {
        return new CommonSchemaEvent();
    }
}

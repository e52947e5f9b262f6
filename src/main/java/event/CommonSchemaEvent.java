/*
 * Common-schema App Center log whose type string is fixed as commonSchemaEvent.
 */
package event;

import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;

public class CommonSchemaEvent extends CommonSchemaLog {

    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}

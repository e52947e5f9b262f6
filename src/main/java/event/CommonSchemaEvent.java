package event;

import logs.SchemaLog;

public class CommonSchemaEvent extends SchemaLog {

    @Override
    public String getType() {
        // Value returned here is how consumers tell this log entry apart from other schema log
        // types.
        return "commonSchemaEvent";
    }
}

package rentemex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An error report of the ride-code service: the service (or process step) it comes from, its
 * error code and the messages that tell of it. The sessions post it through
 * hw.AnalyticsReporter to the app's event bus, where the report listeners pick it up.
 */
public class ErrorReporter {

    public final String service;
    public final String code;
    public final List<String> messages;

    private ErrorReporter(String service, String code, String... messages) {
        this.service = service;
        this.code = code;
        this.messages = messages == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(Arrays.asList(messages));
    }

    /** A report of service, with code and the messages in the order given. */
    public static ErrorReporter buildEvent(String service, String code, String... messages) {
        return new ErrorReporter(service, code, messages);
    }

    /** The same as buildEvent. */
    public static ErrorReporter create(String service, String code, String... messages) {
        return buildEvent(service, code, messages);
    }

    /** A report of a session step: processTag, the extra text, then the parameters. */
    public static ErrorReporter buildReport(String processTag, String extra, String... params) {
        String[] messages = new String[(params == null ? 0 : params.length) + 1];
        messages[0] = extra;
        if (params != null) {
            System.arraycopy(params, 0, messages, 1, params.length);
        }
        return new ErrorReporter(processTag, "", messages);
    }

    @Override
    public String toString() {
        return service + "|" + code + "|" + String.join("|", messages);
    }
}

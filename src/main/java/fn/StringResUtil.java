package fn;

/**
 * Message log of the beacon SDK. The SDK sets the provider when it starts (Base); messages before
 * that are dropped.
 */
public final class StringResUtil {

    private static DefaultResProvider provider;

    private StringResUtil() {
    }

    public static void setProvider(DefaultResProvider resProvider) {
        provider = resProvider;
    }

    public static void log(String msg) {
        DefaultResProvider current = provider;
        if (current != null) {
            current.log(msg);
        }
    }
}

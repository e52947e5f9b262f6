package env;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's server environment: init picks the environment by index and keeps the base URL of
 * each index; getHost answers the base URL of the environment picked. Index 0 is the live one.
 */
public class EnvUtil {

    private static Context context;
    private static int env;
    private static Map<Integer, String> hosts = new HashMap<>();

    public static void init(Context context, int env, Map<Integer, String> hosts) {
        EnvUtil.context = context != null ? context.getApplicationContext() : null;
        EnvUtil.env = env;
        EnvUtil.hosts = hosts != null ? hosts : new HashMap<>();
    }

    public static String getHost(Context context) {
        String host = hosts.get(env);
        return host != null ? host : "";
    }

    public static boolean isTestEnv() {
        return env != 0;
    }
}

package appcenter;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;

/**
 * Starts App Center with the app secret and the given services (e.g. Analytics).
 */
public class AppCenterInitializer {
    @SafeVarargs
    public static void start(Application application, String appSecret, Class<? extends AppCenterService>... services) {
        AppCenter.start(application, appSecret, services);
    }
}

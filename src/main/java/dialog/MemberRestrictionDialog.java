package dialog;

import android.app.Activity;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

/**
 * The notice shown where member services are restricted (ApiErrorHandler's restriction dialog:
 * a logout prompt when logged in, else a plain notice).
 */
public class MemberRestrictionDialog {
    public static void show(Activity activity) {
        ApiErrorHandler.showRestrictionWarning(activity, AuthSession.getInstance().isLoggedIn());
    }
}

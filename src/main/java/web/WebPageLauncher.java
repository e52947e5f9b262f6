package web;

import android.content.Context;

import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.utils.AppUtils;

/** Opens a web page in the app's own browser page, or in the app that handles the link. */
public class WebPageLauncher {

    public static void open(Context context, String url, boolean inApp) {
        if (inApp) {
            MtrUtils.openInAppWeb(context, url, null);
        } else {
            AppUtils.openUrl(context, url);
        }
    }
}

package navigator;

import android.app.Activity;
import android.content.Context;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;

import app.deeplink.DeepLinkHandler;

/** Opens lifestyle functions by name or type; the work is done by {@link DeepLinkHandler}. */
public class LifestyleNavigator {
    private static LifestyleNavigator instance;

    public static synchronized LifestyleNavigator getInstance() {
        if (instance == null) {
            instance = new LifestyleNavigator();
        }
        return instance;
    }

    /** Opens the function a menu key names; a key of no known function does nothing. */
    public void navigate(Activity activity, String target) {
        ShortcutMenuManager.MenuItemType type = ShortcutMenuManager.typeOfKey(target);
        if (type != null) {
            DeepLinkHandler.getInstance().navigateTo(activity, type);
        }
    }

    public void openMenu(Context context, ShortcutMenuManager.MenuItemType type) {
        DeepLinkHandler.getInstance().openMenu(context, type);
    }
}

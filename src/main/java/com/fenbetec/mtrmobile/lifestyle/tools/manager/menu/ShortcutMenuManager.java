package com.fenbetec.mtrmobile.lifestyle.tools.manager.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.cache2.CmsCache;
import app.deeplink.DeepLinkHandler;

import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The shortcut menu: the functions a menu item can open, and the items shown for them. An item
 * opens its function through DeepLinkHandler (the link host is the type name in lower case).
 */
public class ShortcutMenuManager {

    public enum MenuItemType {
        ALIGHTING_REMINDER, ALIGHTING_REMINDER_TTP_DETAIL, BUS_INFO, CARBON_INFO, CHAT_BOT, EARN_POINT,
        EARN_POINT_ABOUT, EDIT_PROFILE, E_STORE, GO_TO_HOME, HIGH_SPEED_RAIL, INBOX, INTERCITY_TRAIN,
        IN_STATION_FINDER, LATEST_PROMOTION, LOST_PROPERTY, MALL_MAIN, MTR_CARE, NEWSFEED, NEXT_TRAIN,
        NEXT_TRAIN_SCHEDULE, OPENING_FLOW_LOYALTY_DIALOG, POINT_HISTORY, PRIVILEGE_DETAIL, PROMOTION_CODE,
        REDEMPTION, REGISTER_LOGIN, REWARD, RIDE_MAIN, SHOP_MAIN, STAMP_CARD, STATION_CARPARK,
        STATION_CARPARK_PROMOTION, STATION_ELRIREN_SERVICE_STATUS, STUDENT_SCHEME, TAXI_HAILING,
        TICKET_PURCHASE, TML, TRAFFIC_NEWS, TRAIN_TRIP_PLANNER, TRAIN_TRIP_PLANNER2, TRANSIT_ETA,
        V3_EARN_POINT_POINT_CONVERSION, V3_EARN_POINT_RIDE, V3_LOCATION_DSK, V3_REWARD
    }

    /** Actions that are no menu function of their own. */
    public enum MenuAction {
        GO_TO_HOME
    }

    private static ShortcutMenuManager instance;

    public static synchronized ShortcutMenuManager getInstance() {
        if (instance == null) {
            instance = new ShortcutMenuManager();
        }
        return instance;
    }

    /** The type a CMS tool key ("select") names, or null for a key of no known function. */
    public static MenuItemType typeOfKey(String key) {
        if (key == null) {
            return null;
        }
        for (MenuItemType type : MenuItemType.values()) {
            if (type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }

    /** The type of the function a CMS tool key names, or null (the key is matched by type name). */
    public MenuItemType getMenuItemType(Context context, String key) {
        return typeOfKey(key);
    }

    /** The label string "ls_menu_<type>", or the type name where the app has no such string. */
    public static String getLabel(MenuItemType type, Context context) {
        int res = context.getResources().getIdentifier("ls_menu_" + type.name().toLowerCase(Locale.US), "string", context.getPackageName());
        return res != 0 ? context.getString(res) : type.name();
    }

    /** The icon drawable "ls_menu_icon_<type>", or 0 where the app has none. */
    public static int getIconResource(MenuItemType type) {
        Context context = com.fenbetec.mtrmobile.MTRMobileApplication.getInstance();
        return context.getResources().getIdentifier("ls_menu_icon_" + type.name().toLowerCase(Locale.US), "drawable", context.getPackageName());
    }

    public LSMenuItem createMenuItem(Activity activity, MenuItemType type) {
        LSMenuItem item = new LSMenuItem(activity);
        item.setMenuItem(type);
        item.setOnClickListener(createMenuClickListener(item));
        return item;
    }

    /** A menu item for the function a CMS tool key names, or null for an unknown key. */
    public LSMenuItem createMenuItemByKey(Activity activity, String key) {
        MenuItemType type = typeOfKey(key);
        return type == null ? null : createMenuItem(activity, type);
    }

    public LSMenuItem findMenuItemByKey(Activity activity, String key) {
        return createMenuItemByKey(activity, key);
    }

    public View.OnClickListener createMenuClickListener(LSMenuItem item) {
        return v -> DeepLinkHandler.getInstance().openMenuItem(v.getContext(), item.menuType);
    }

    /** Items for the CMS tool groups, in their order; unknown keys are skipped. */
    private List<LSMenuItem> createMenuItems(Activity activity, List groups) {
        List<LSMenuItem> items = new ArrayList<>();
        if (groups == null) {
            return items;
        }
        for (Object group : groups) {
            LSMenuItem item = createMenuItemByKey(activity, ((Group) group).select);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The items of all tools (the four built-in groups until the CMS list is cached). */
    public List<LSMenuItem> createDefaultMenuItems(Activity activity) {
        return createMenuItems(activity, CmsCache.getInstance().getAllTools2());
    }

    public List<LSMenuItem> getMenuItems(Activity activity) {
        return createDefaultMenuItems(activity);
    }

    /** The member's frequently used tools, or all tools where none was chosen yet. */
    public List<LSMenuItem> getGridMenuItems(Activity activity) {
        List groups = CmsCache.getInstance().getCachedFrequentlyUsedTools();
        return groups != null ? createMenuItems(activity, groups) : createDefaultMenuItems(activity);
    }

    /**
     * Sets the traffic news item's icon from the current alert: plain while the alert is normal and
     * all lines run normally (line status counts as normal when it is switched off), else blinking.
     */
    public void refreshOblaLio(LSMenuItem item) {
        OblaLioHelper helper = OblaLioHelper.getInstance();
        boolean linesNormal = !helper.isRygStatusEnabled() || helper.isAllLinesNormal();
        if (helper.isNormalAlert() && linesNormal) {
            item.iconView.setImageResource(R.drawable.icon_traffic_news);
            item.setMenuAlertIcon(0);
        } else {
            item.iconView.setImageResource(R.drawable.traffic_appicon_blink);
            ((AnimationDrawable) item.iconView.getDrawable()).start();
            item.setMenuAlertIcon(R.drawable.traffic_indicator_blink);
        }
    }
}

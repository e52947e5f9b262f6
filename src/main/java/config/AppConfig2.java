package config;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager2;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time app settings the next-train and line-info pages read: the recent next-train station
 * names (newest first, at most three), whether a deep link from the companion app must ask before
 * continuing, and the more-info layout template ("1" or "2").
 */
public class AppConfig2 {

    private static AppConfig2 instance;

    private final List<String> stationNamesEn = new ArrayList<>();
    private final List<String> stationNamesZh = new ArrayList<>();
    private boolean confirmContinue = true;
    private String layoutTemplate = "1";

    public static synchronized AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }
        return instance;
    }

    public String[] getStationNames(boolean english) {
        List<String> names = english ? stationNamesEn : stationNamesZh;
        int count = Math.min(3, names.size());
        return names.subList(0, count).toArray(new String[0]);
    }

    public boolean shouldConfirmContinue() {
        return confirmContinue;
    }

    public boolean isMainActivityRunning() {
        return MenuActivity.isAlive();
    }

    public String getLayoutTemplate() {
        return layoutTemplate;
    }

    /** The app's tool entries (the external apps of the app update data; the club is id 000 or 001). */
    public ArrayList<AppUpdateData.ExternalAppInfo> getTools() {
        return AppUpdateManager.getAppUpdateManager().getExternalAppInfos();
    }

    /** The promotion value the club and promotion pages are opened with. */
    public String getPromotion() {
        return AppUpdateManager.getAppUpdateManager().getMTRPromotion();
    }

    /** The signed-in member's id (member number); "" when none. */
    public String getUserId() {
        return SessionManager2.getMemberId();
    }
}

/*
 * Keeps a static, insertion-ordered registry of activities keyed by local class name, used to look
 * them up, finish groups of them and find the most recently added one. finishOtherActivities and
 * finishAllActivities finish BaseTcmActivity entries and drop their keys after iterating.
 * finishOtherActivities leaves a "temp" key with a null value, which the next addActivity removes;
 * while it is last, getTopActivity returns null even though the count is nonzero. destroy clears
 * and nulls the map and the instance, so callers must get a new manager from getInstance before
 * calling methods that use the map without a null check.
 */
package app.tcm.activities;

import android.app.Activity;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.business.BaseTcmActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.taldera.TcmLogger;
import core.manager.BaseManager;

public class TcmActivityManager
        extends BaseManager {
    /**
     * Hold all the activities that are already instantiated.
     */
    private static LinkedHashMap<String, Activity> activities;
    private static volatile TcmActivityManager instance = null;

    private TcmActivityManager() {
        if (activities == null) {
            activities = new LinkedHashMap<>();
        }
    }

    public static TcmActivityManager getInstance() {
        if (instance == null) {
            synchronized (TcmActivityManager.class) {
                if (instance == null) {
                    instance = new TcmActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * A second instance of the same class replaces the first under the same key, and LinkedHashMap
     * keeps that key's original position, so re-adding does not make it the top activity.
     */
    public void addActivity(Activity activity) {
        activities.put(activity.getLocalClassName(), activity);
        // clear temp activity
        if (activities.containsKey("temp"))
            activities.remove("temp");
    }

    /**
     * Matches on getActivityName and ignores finishing activities and those that are not
     * BaseTcmActivity.
     */
    public boolean hasRunningActivity(String pageName) {
        if (activities == null) {
            return false;
        }
        for (Map.Entry<String, Activity> activityEntry : activities.entrySet()) {
            if (activityEntry == null) {
                continue;
            }
            Activity activity = activityEntry.getValue();
            if (activity != null && !activity.isFinishing() && activity instanceof BaseTcmActivity &&
                    ((BaseTcmActivity) activity).getActivityName().equals(pageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches map keys, which are local class names or "temp", not values returned by getActivityName.
     */
    public boolean hasActivity(String pageName) {
        if (activities == null) {
            return false;
        }
        return activities.containsKey(pageName);
    }

    /**
     * Compares each fully qualified component class name with currentClass.getName(); a null
     * currentClass finishes nothing but still adds the temp entry.
     */
    public <T> void finishOtherActivities(Class<T> currentClass) {
        Iterator<Map.Entry<String, Activity>> it = activities.entrySet().iterator();
        List<String> needRemoveList = new ArrayList<>(activities.size());

        while (it.hasNext()) {
            Map.Entry<String, Activity> activityEntry = it.next();
            if (activityEntry == null) {
                continue;
            }
            Activity activity = activityEntry.getValue();
            if (activity != null && activity instanceof BaseTcmActivity && currentClass != null &&
                    activity.getComponentName() != null && !TextUtils.isEmpty(activity.getComponentName().getClassName())
                    && !activity.getComponentName().getClassName().equals(currentClass.getName())) {

                needRemoveList.add(activityEntry.getKey());
                TcmLogger.getLogger().verbose("TcmActivityManager","finish activity: " + activity.getComponentName());
                activity.finish();
            }
        }

        // Keys are removed after the loop because removing during iteration would throw
        // ConcurrentModificationException.
        for (String className : needRemoveList) {
            activities.remove(className);
        }
        activities.put("temp", null);
    }

    @Override
    public boolean destroy() {
        if (null != activities) {
            activities.clear();
            activities = null;
        }
        instance = null;
        TcmLogger.getLogger().info("TcmActivityManager","destroy");
        return true;
    }

    /**
     * Entries that are not BaseTcmActivity, including the null temp entry, are left in the map.
     */
    public void finishAllActivities() {
        Iterator<Map.Entry<String, Activity>> it = activities.entrySet().iterator();
        List<String> needRemoveList = new ArrayList<>(activities.size());

        while (it.hasNext()) {
            Map.Entry<String, Activity> activityEntry = it.next();
            if (activityEntry == null) {
                return;
            }
            Activity activity = activityEntry.getValue();
            if (activity != null && activity instanceof BaseTcmActivity) {

                needRemoveList.add(activityEntry.getKey());
                activity.finish();
            }
        }

        for (String className : needRemoveList) {
            activities.remove(className);
        }
    }

    public int getActivityCount() {
        if (activities != null) {
            return activities.size();
        }
        return 0;
    }

    /**
     * Walks to the last entry, so "top" is the key inserted most recently, found in linear time.
     */
    public Activity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            Map.Entry<String, Activity> topActivityEntry = null;
            Iterator<Map.Entry<String, Activity>> it = activities.entrySet().iterator();
            while (it.hasNext()) {
                topActivityEntry = it.next();
            }
            if (topActivityEntry == null) {
                return null;
            }
            return topActivityEntry.getValue();
        }
        return null;
    }

    /**
     * Counts an empty map, a null top entry such as "temp", or a finishing or destroyed top
     * activity as finished.
     */
    public boolean isTopActivityFinished(){
        if (getInstance().getActivityCount()<=0){
            return true;
        }

        Activity topActivity=getInstance().getTopActivity();
        if (topActivity==null){
            return true;
        }

        TcmLogger.getLogger().debug("TcmActivityManager", "Top Activity Page"
                + ", isFinishing : " + topActivity.isFinishing()
                + ", isDestroyed : " + topActivity.isDestroyed());

        return topActivity.isFinishing()||topActivity.isDestroyed();
    }

    /**
     * Removes the key only when it maps to this same object or to null; a newer instance
     * registered under that class name is kept, and a warning is logged.
     */
    public void removeActivity(Activity activity) {
        if (activity == null || activities == null) {
            return;
        }
        if (activities.containsKey(activity.getLocalClassName())) {
            Activity activityInList = activities.get(activity.getLocalClassName());
            if (activityInList != null && activityInList != activity) {
                TcmLogger.getLogger().warn("TcmActivityManager","The activity does not exist that wants to remove. ");
                return;
            }

            activities.remove(activity.getLocalClassName());
        }
    }

    /**
     * Returns true whenever the map exists, whether or not the name was present.
     */
    public boolean removeActivityByName(String name) {
        if (activities == null) {
            return false;
        }
        if (activities.containsKey(name)) {
            activities.remove(name);
        }
        return true;
    }

    /**
     * Compares case-insensitively, unlike hasRunningActivity; a null top or an empty name gives
     * true, and a top that is not BaseTcmActivity gives false.
     */
    public boolean isNotTopActivity(String pageName) {
        if (getTopActivity() == null || TextUtils.isEmpty(pageName)) {
            return true;
        }
        if (getTopActivity() instanceof BaseTcmActivity) {
            return !pageName.equalsIgnoreCase(((BaseTcmActivity) getTopActivity()).getActivityName());
        } else {
            return false;
        }
    }

    @Override
    public String getManagerName() {
        return "TcmActivityManager";
    }
}

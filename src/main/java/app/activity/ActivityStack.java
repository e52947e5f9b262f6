/*
 * Keeps one process-wide registry of live activities in a static insertion-ordered map, keyed
 * mostly by each activity's local class name, behind a lazily created singleton. Activities
 * register themselves with addActivity and leave with removeActivity. The registry is used to
 * query the most recently added (top) activity, to check visibility by a BaseTcmActivity's own
 * name, and to finish all or all-but-one activities in bulk. A null "temp" entry may sit at the
 * end of the map between finishOtherActivities and the next addActivity; while it is there,
 * getTopActivity returns null. destroy drops both the map and the instance; the next getInstance
 * rebuilds them.
 */
package app.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.business.BaseTcmActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import manager.BaseManager;
import tcm.logging.TcmLogger;

/**
 * <p>使用单例管理当前活动的activity容器类</p>
 */
public class ActivityStack extends BaseManager {

    /**
     * Static and raw-typed, so it outlives any one instance; it is null only after destroy.
     * LinkedHashMap keeps first-insertion order, and putting an existing key replaces the value
     * without moving the entry.
     */
    private static LinkedHashMap activities;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile ActivityStack instance = null;

    private ActivityStack() {
        // Recreates the map only if destroy nulled it, or on the first construction.
        if (activities == null) {
            activities = new LinkedHashMap();
        }
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 向栈中加入Activity
     */
    public void addActivity(Activity activity) {
        // A second activity with the same local class name replaces the earlier one's value but
        // keeps the earlier position in the order, so it does not become the top entry.
        activities.put(activity.getLocalClassName(), activity);
        // Clears the null placeholder left by finishOtherActivities, so the new activity becomes
        // the last entry and getTopActivity returns it.
        if (activities.containsKey("temp")) {
            activities.remove("temp");
        }
    }


    /**
     * 判断某个Activity是否显示
     * @param activityName activity 名称
     * @return 是否显示
     */
    public boolean isActivityShowing(String activityName){
        if(activities == null){
            return false;
        }
        Set<HashMap.Entry<String, Activity>> isSet = activities.entrySet();
        Iterator<HashMap.Entry<String, Activity>> ite = isSet.iterator();
        HashMap.Entry<String, Activity> entry;
        Activity temp;
        while(ite.hasNext()){
            entry = ite.next();
            if(entry == null) {
                continue;
            }
            temp = entry.getValue();
            // Matches on the activity's own getActivityName, not the map key, and counts only
            // BaseTcmActivity entries that are not finishing.
            if(temp != null && !temp.isFinishing() && temp instanceof BaseTcmActivity && ((BaseTcmActivity) temp).getActivityName().equals(activityName)){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个Activity界面是否在栈中
     */
    public boolean containsActivity(String activityName) {
        if (activities == null) {
            return false;
        }
        // Compares against map keys, which addActivity sets to local class names.
        return activities.containsKey(activityName);
    }

    /**
     * 结束除目标Activity以外的所有Activity
     */
    public void finishOtherActivities(Class targetActivity) {
        Iterator ite = activities.entrySet().iterator();
        // Keys are collected here and removed after the loop, because removing from the map while
        // iterating its entry set would throw ConcurrentModificationException.
        List<String> names=new ArrayList<>(activities.size());
        while (ite.hasNext()) {
            HashMap.Entry entry = (HashMap.Entry) ite.next();

            if(entry == null) {
                continue;
            }

            Activity temp = (Activity) entry.getValue();
            if (temp != null && temp instanceof BaseTcmActivity) {
                // Compares fully qualified class names. Nothing is finished when targetActivity is
                // null, and non-BaseTcmActivity entries are always left in place.
                if (targetActivity!=null && temp.getComponentName()!=null &&  !TextUtils.isEmpty(temp.getComponentName().getClassName())
                        && !temp.getComponentName().getClassName().equals(targetActivity.getName())) {
                    names.add(temp.getComponentName().getClassName());
                    TcmLogger.getLogHelper().info(getManagerName(), "finish activity: " + temp.getComponentName());
                    temp.finish();
                }
            }
        }
        for(String keyName:names){
            activities.remove(keyName);
        }
        // Appends a null-valued "temp" entry. Until the next addActivity, getTopActivity returns
        // null and isTopActivityFinished reports true.
        activities.put("temp", null);
    }

    @Override
    public boolean destroy() {
        if (activities != null){
            activities.clear();
            activities = null;
        }
        instance = null;
        TcmLogger.getLogHelper().error(getManagerName(), "destroy");
        return true;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        Iterator ite = activities.entrySet().iterator();
        List<String> names=new ArrayList<>(activities.size());
        while (ite.hasNext()) {
            HashMap.Entry entry = (HashMap.Entry) ite.next();

            if(entry == null) {
                return;
            }

            Activity temp = (Activity) entry.getValue();
            if (temp != null && temp instanceof BaseTcmActivity) {
                names.add(temp.getComponentName().getClassName());
                temp.finish();
            }
        }
        // Removal runs after the loop for the same reason as in finishOtherActivities.
        for(String keyName:names){
            activities.remove(keyName);
        }
    }

    /**
     * 栈内Activty总数
     */
    public int getActivityCount() {
        if (activities != null) {
            return activities.size();
        }
        return 0;
    }

    @Override
    public String getManagerName() {
        return "TcmActivityManager";
    }

    /**
     * 获得栈顶的Activity
     */
    public Activity getTopActivity() {
        // Walks the whole map because LinkedHashMap has no direct access to its last entry. The
        // result is the value of the last-inserted key, which may be null.
        if (activities == null || activities.size() <= 0) {
            return null;
        }
        Iterator ite = activities
                .entrySet().iterator();
        HashMap.Entry entry = null;
        while (ite.hasNext()) {
            entry = (HashMap.Entry) ite.next();
        }
        if (entry == null) {
            return null;
        }

        return (Activity) entry.getValue();
    }
    
    /**
     * 判断栈顶ACTIVITY是否finish
     */
    public boolean isTopActivityFinished() {
        Activity lastActivity;
        ActivityStack activityStack;
        String log;
        // Goes through the singleton instead of this. Returns true when the registry is empty,
        // when the top value is null, or when the top activity is finishing or destroyed.
        activityStack = ActivityStack.getInstance();
        int activityCount = activityStack.getActivityCount();
        if (activityCount <= 0) {
            return true;
        }
        lastActivity = activityStack.getTopActivity();
        if (lastActivity == null) {
            return true;
        }
        log = "Top Activity Page"
                + ", isFinishing : " + lastActivity.isFinishing()
                + ", isDestroyed : " + lastActivity.isDestroyed();
        TcmLogger.getLogHelper().debug(getManagerName(), log);
        if (lastActivity.isFinishing() || lastActivity.isDestroyed()) {
            return true;
        }
        return false;
    }

    /**
     * 从栈中移除对应Activity
     */
    public void removeActivity(Activity activity) {
        if (activity == null || activities == null || !activities.containsKey(activity.getLocalClassName())) {
            return;
        }

        Activity temp = (Activity) activities.get(activity.getLocalClassName());
        // Removes the entry only if it holds this same object, so a stale instance cannot evict a
        // newer one registered under the same name. A null stored value is removed.
        if (temp != null && temp != activity) {
            TcmLogger.getLogHelper().warn(getManagerName(), "The activity does not exist that wants to remove. ");
            return;
        }

        activities.remove(activity.getLocalClassName());
    }

    /**
     * Returns true whenever the map exists, whether or not the name was present, and false only
     * after destroy.
     */
    public boolean removeActivityByName(String activityName) {
        if (activities == null) {
            return false;
        }

        if (activities.containsKey(activityName)) {
            activities.remove(activityName);
        }
        return true;
    }

    /**
     * 用于判断传入的页面是否和top activity不同，如果top activity不是BaseTcmActivity，返回false
     * @param activityName activity 名称
     * @return 是否是不同的activity
     */
    public boolean isTopActivityDifferent(String activityName) {

        // A missing top activity or an empty name counts as different. The name comparison ignores
        // case.
        if (getTopActivity() == null || TextUtils.isEmpty(activityName)) {
            return true;
        }

        if (getTopActivity() instanceof BaseTcmActivity) {
            return !activityName.equalsIgnoreCase(((BaseTcmActivity) getTopActivity()).getActivityName());
        }
        return false;
    }

}

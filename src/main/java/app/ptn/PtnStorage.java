/*
 * Keeps a list of PTNObject entries as one JSON string in private SharedPreferences, wrapped in a
 * PTNSettingObject. Every operation reads the whole list with loadList and, when changing it,
 * writes the whole list back with saveList. hasQuotaLeft compares the list size with getMaxQuota,
 * which comes from the mobile config with a floor of 6.
 */
package app.ptn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;
import com.fenbetec.mtrmobile.ptn.dao.PTNSettingObject;

import java.util.ArrayList;
import java.util.List;

import utilV2.AppLogger;

public abstract class PtnStorage {

    public static boolean hasQuotaLeft(Context context) {
        List<PTNObject> ptnObjects = loadList(context);

        int ptnMaxQuota = getMaxQuota();
        // With the default quota of 6, a store of 5 objects still has room and one of 6 does not.
        return ptnObjects.size() < ptnMaxQuota;
    }

    /**
     * An empty store counts as unique. Otherwise this returns false as soon as checkDifference
     * reports no difference from a stored object.
     */
    public static boolean isUnique(Context context, PTNObject ptnObject) {
        List<PTNObject> ptnObjects = loadList(context);

        // The else pairs with the if, so an empty list returns true there and a full scan with no
        // match falls through to the same result.
        if (ptnObjects.size() > 0)
            for (PTNObject object : ptnObjects) {
                // check Difference between 2 ptnObject
                if (!ptnObject.checkDifference(object)) {
                    return false;
                }
            }
        else
            return true;
        return true;
    }

    public static boolean hasObjects(Context context) {
        List<PTNObject> objects = loadList(context);
        if (objects != null && objects.size() > 0)
            return true;
        return false;
    }

    public static void removeById(Context context, String id) {
        if (context == null || TextUtils.isEmpty(id))
            return;

        List<PTNObject> objects = loadList(context);

        PTNObject foundObj = null;
        for (PTNObject ptnObject : objects) {
            if (id.equals(ptnObject.getId())) {
                foundObj = ptnObject;
                break;
            }
        }
        if (foundObj != null) {
            objects.remove(foundObj);
        }

        // The list is written back even when no object had the id.
        saveList(context, objects);
    }

    public static int getMaxQuota() {
        String maxQuotaString = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.PTN_MAX_QUOTA);
        int ptnMaxQuota = 6;    // default and lower bound for the configured quota
        try {
            int fetchedMaxQuota = Integer.parseInt(maxQuotaString);
            // Examples: a configured "10" gives 10, "4" stays at 6, and a null or non-numeric
            // value throws inside the try and also leaves 6.
            if (fetchedMaxQuota >= ptnMaxQuota) {
                ptnMaxQuota = fetchedMaxQuota;
            }
        } catch (Exception e) {}
        return ptnMaxQuota;
    }

    public static List loadList(Context context) {
        if (context == null)
            return null;

        SharedPreferences mPrefs = context.getSharedPreferences("spName_ptn", Context.MODE_PRIVATE);
        final String ptnObjString = mPrefs.getString("spKey_PTN_DATA", null);
        // A missing or empty stored string yields a new empty list rather than null; only a null
        // context returns null.
        if (TextUtils.isEmpty(ptnObjString)) {
            AppLogger.logDebug("PTN_Manager", "Trigger handleSilentPush(), but TextUtils.isEmpty(ptnObjString) = true");
            return new ArrayList<PTNObject>();
        }

        Gson gson = new Gson();
        PTNSettingObject ptnSettingObject = gson.fromJson(ptnObjString, PTNSettingObject.class);
        // JSON that parses to null, or holds a null or empty list, is logged with which of those
        // checks failed and also gives an empty list.
        if (ptnSettingObject == null || ptnSettingObject.getPtnObjList() == null || ptnSettingObject.getPtnObjList().size() < 1) {
            String msgString = "Trigger handleSilentPush(), but:";
            msgString = String.format("%s\n\"ptnSettingObject == null\": %s", msgString, ptnSettingObject == null);
            if (ptnSettingObject != null) {
                msgString = String.format("%s\n\"ptnSettingObject.getPtnObjList() == null\": %s", msgString, ptnSettingObject.getPtnObjList() == null);
                if (ptnSettingObject.getPtnObjList() != null) {
                    msgString = String.format("%s\n\"ptnSettingObject.getPtnObjList().size() < 1\": %s", msgString, ptnSettingObject.getPtnObjList().size() < 1);
                }
            }
            AppLogger.logDebug("PTN_Manager", msgString);
            return new ArrayList<PTNObject>();
        }
        return ptnSettingObject.getPtnObjList();

    }

    public static void saveObject(Context context, PTNObject ptnObject) {
        List<PTNObject> objects = loadList(context);

        // An object with an id replaces the fields of the first stored object with the same id
        // through update; if none matches, nothing is added but the list is still saved.
        if (!TextUtils.isEmpty(ptnObject.getId())) {
            for (PTNObject tempObj : objects) {
                if (ptnObject.getId().equals(tempObj.getId())) {
                    tempObj.update(ptnObject);
                    break;
                }
            }
        } else {
            // this is new item
            int maxId = 0;
            if (objects.size() > 0) {
                // New ids continue from the last stored object's id, not the largest: stored ids
                // "1" then "4" give "5", and an empty store gives "1". A non-numeric last id makes
                // parseInt throw.
                maxId = Integer.parseInt(objects.get(objects.size()-1).getId());
            }
            maxId++;
            ptnObject.setId(maxId+"");
            objects.add(ptnObject);
        }

        saveList(context, objects);
    }

    public static void saveList(Context context, List list) {
        SharedPreferences mPrefs = context.getSharedPreferences("spName_ptn", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();

        PTNSettingObject settingObject = new PTNSettingObject();
        // Wrapping the list in a PTNSettingObject gives the same JSON shape that loadList parses
        // back.
        settingObject.setPtnObjList(list);

        Gson gson = new Gson();
        String objDataString = gson.toJson(settingObject);

        prefsEditor.putString("spKey_PTN_DATA", objDataString);
        prefsEditor.apply(); // This runs asynchronously on the executor, and the MainThread doesn't have to wait for the write to complete.

        prefsEditor.commit();
    }

}

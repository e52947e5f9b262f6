/*
 * Persists a list of PTNObject entries as one Gson-serialised PTNSettingObject in the private
 * "spName_ptn" preferences, under the key "spKey_PTN_DATA". Each change follows the same cycle:
 * loadPtns reads the whole list, the change is made in memory, and storePtns writes the whole list
 * back. The quota checks compare the stored count with a configured maximum that is never below
 * six.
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

import utilV2.LogUtil2;

@SuppressWarnings("unused")
public class PtnManager {

    @SuppressWarnings("WeakerAccess")
    public static void deletePtn(Context context, String id) {
        // A null context or an empty id leaves storage untouched; otherwise the list is rewritten
        // even when no entry matched.
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        List<PTNObject> ptnObjList = loadPtns(context);
        PTNObject removing = null;
        //noinspection Java8ListForEach
        for (PTNObject obj : ptnObjList) {
            // Only the first entry with this id is removed; any later entries with the same id
            // stay.
            if (id.equals(obj.getId())) {
                removing = obj;
                break;
            }
        }
        if (removing != null) {
            ptnObjList.remove(removing);
        }
        storePtns(context, ptnObjList);
    }

    public static boolean hasSavedPtns(Context context) {
        List<PTNObject> ptnObjList = loadPtns(context);
        return ptnObjList != null && ptnObjList.size() > 0;
    }

    /**
     * Values below six are raised to six, and a missing or non-numeric value makes parseInt throw,
     * which is caught. For example, "4" gives 6, "10" gives 10, and "abc" or null gives 6.
     */
    public static int getMaxQuota() {
        String defaultMax = "6";
        String maxString = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.PTN_MAX_QUOTA);
        int max;
        try {
            int configMax = Integer.parseInt(maxString);
            if (configMax < 6) {
                max = 6;
            } else {
                max = configMax;
            }
        } catch (Exception ignore) {
            max = Integer.parseInt(defaultMax);
        }
        return max;
    }

    public static boolean hasQuotaLeft(Context context) {
        List<PTNObject> ptnObjList = loadPtns(context);
        int max = getMaxQuota();
        // The quota is reached once the count equals max; with six entries stored and a max of 6,
        // this returns false.
        return ptnObjList.size() < max;
    }

    public static boolean isNewPtn(Context context, PTNObject ptnObject) {
        List<PTNObject> allPTNs = loadPtns(context);
        if (allPTNs.size() > 0) {
            for (PTNObject p : allPTNs) {
                // Returns false as soon as checkDifference returns false against any saved entry;
                // with nothing stored, every object counts as new.
                if (!ptnObject.checkDifference(p)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static void savePtn(Context context, PTNObject ptnObj) {
        List<PTNObject> ptnObjList = loadPtns(context);
        // An empty id marks a new entry; a non-empty id updates the stored entry with that id.
        if (TextUtils.isEmpty(ptnObj.getId())) {
            // New notification
            int index = 0;
            if (ptnObjList.size() > 0) {
                // The new id follows the id of the last entry.
                @SuppressWarnings("UnnecessaryLocalVariable") PTNObject current = ptnObjList.get(ptnObjList.size() - 1);
                // Requires stored ids to be decimal integers. The new id is the last entry's id
                // plus one, not the largest id plus one: a last id of "5" gives "6", and an empty
                // list gives "1".
                index = Integer.parseInt(current.getId());
            }
            index++;
            ptnObj.setId(String.valueOf(index));
            ptnObjList.add(ptnObj);
        } else {
            // Update existing
            for (PTNObject p : ptnObjList) {
                // Only the first entry with a matching id is updated. If none matches, ptnObj is
                // not added and the list is stored unchanged.
                if (ptnObj.getId().equals(p.getId())) {
                    p.update(ptnObj);
                    break;
                }
            }
        }
        storePtns(context, ptnObjList);
    }

    public static void storePtns(Context context, List<PTNObject> ptnObjList) {
        // The whole stored JSON is replaced each time, so the list passed in must contain every
        // entry to keep.
        SharedPreferences.Editor editor = context.getSharedPreferences("spName_ptn", Context.MODE_PRIVATE).edit();
        PTNSettingObject ptnSettingObject = new PTNSettingObject();
        ptnSettingObject.setPtnObjList(ptnObjList);
        Gson gson = new Gson();
        String jsonString = gson.toJson(ptnSettingObject);
        editor.putString("spKey_PTN_DATA", jsonString);
        editor.apply();
        editor.commit();
    }

    public static List<PTNObject> loadPtns(Context context) {
        // Returns null rather than an empty list here, so callers that call size() on the result
        // need a non-null context.
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("spName_ptn", Context.MODE_PRIVATE);
        String ptnObjString = sp.getString("spKey_PTN_DATA", null);
        if (TextUtils.isEmpty(ptnObjString)) {
            LogUtil2.logDebug("PTN_Manager", "Trigger handleSilentPush(), but TextUtils.isEmpty(ptnObjString) = true");
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        PTNSettingObject ptnSettingObject = gson.fromJson(ptnObjString, PTNSettingObject.class);
        // A missing or empty entry list is treated like no data: the method logs which check
        // failed and returns a new empty list.
        if (ptnSettingObject != null && ptnSettingObject.getPtnObjList() != null && ptnSettingObject.getPtnObjList().size() >= 1) {
            return ptnSettingObject.getPtnObjList();
        }
        String _invalidPtnSettingObjectLog = "Trigger handleSilentPush(), but:";
        _invalidPtnSettingObjectLog += String.format("\n\"ptnSettingObject == null\": %s", ptnSettingObject == null);
        if (ptnSettingObject != null) {
            _invalidPtnSettingObjectLog += String.format("\n\"ptnSettingObject.getPtnObjList() == null\": %s", ptnSettingObject.getPtnObjList() == null);
        }
        if (ptnSettingObject != null && ptnSettingObject.getPtnObjList() != null) {
            _invalidPtnSettingObjectLog += String.format("\n\"ptnSettingObject.getPtnObjList().size() < 1\": %s", ptnSettingObject.getPtnObjList().size() < 1);
        }
        LogUtil2.logDebug("PTN_Manager", _invalidPtnSettingObjectLog);

        return new ArrayList<>();
    }
}

/*
 * Reads contact groups and their contacts from a local database through DatabaseManager, opening a
 * new manager for each query and closing it afterwards. loadContactGroups selects every group row
 * ordered by Sort_order and, for each non-null group, calls loadGroupContacts with that group's id
 * to attach its contacts. loadStationContacts reads a separate table with no filter or ordering.
 * Each load returns null rather than an empty list, so callers must null-check. getInstance shares
 * one lazily created instance.
 */
package app.contactdb;

import android.content.Context;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup;

import java.util.List;

public class ContactRepository {
    private static ContactRepository instance;

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized ContactRepository getInstance() {
        if (instance == null) instance = new ContactRepository();
        return instance;
    }

    /**
     * The group query's manager is closed before the loop, so each group's contact lookup opens
     * and closes its own manager. A group whose lookup gives null or an empty list is left without
     * setListContactInfo being called.
     */
    public List loadContactGroups(Context context) {
        final String contact_db_name = "E_Contact.db";
        DatabaseManager dbManager;
        String extraStr = "/data/data/com.fenbetec.mtrmobile/databases/";
        String contactGroupModel = "com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup";
        dbManager = new DatabaseManager(context, contact_db_name, extraStr, 1);
        List<ContactInfoGroup> contactInfoList = dbManager.selectDB(contactGroupModel, null,
                "generalContactGroup", null, null, "Sort_order");
        dbManager.closeDB();
        // A null result and an empty result are both reported to the caller as null.
        if (contactInfoList == null) return null;
        if (contactInfoList.isEmpty()) return null;
        for (ContactInfoGroup contactGroup : contactInfoList) {
            if (contactGroup != null) {
                List listContactInfo = loadGroupContacts(context, contactGroup.getContactGroupId());
                if (listContactInfo != null) {
                    if (listContactInfo.size() > 0)
                        contactGroup.setListContactInfo(listContactInfo);
                }
            }
        }
        return contactInfoList;
    }

    /**
     * Matches rows by Contact_group_ID using a quoted string literal. A null groupId is
     * concatenated as the text null, giving Contact_group_ID = 'null'. Results are ordered by
     * Sort_order.
     */
    public List loadGroupContacts(Context context, String groupId) {
        final String contact_db_name = "E_Contact.db";
        String contactModel = "com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfo";
        String extraStr = "/data/data/com.fenbetec.mtrmobile/databases/";
        // quotes are doubled so the id stays inside the SQL string literal
        String safeGroupId = groupId == null ? null : groupId.replace("'", "''");

        DatabaseManager dbManager = new DatabaseManager(context, contact_db_name, extraStr, 1);
        List listContactInfo = dbManager.selectDB(contactModel, null,
                "generalContact", "Contact_group_ID = '" + safeGroupId + "'", null, "Sort_order");
        dbManager.closeDB();
        if (listContactInfo == null) return null;
        if (listContactInfo.isEmpty()) return null;
        return listContactInfo;
    }

    /**
     * Uses the shorter selectDB form with no where clause or ordering, so every row of the station
     * table is returned.
     */
    public List loadStationContacts(Context context) {
        final String contact_db_name = "E_Contact.db";
        String contactModel = "com.fenbetec.mtrmobile.ContactInfo.dao.StationContactInfo";
        String extraStr = "/data/data/com.fenbetec.mtrmobile/databases/";

        DatabaseManager dbManager = new DatabaseManager(context, contact_db_name, extraStr, 1);
        List listContactInfo = dbManager.selectDB(contactModel, null, "stationContact");
        dbManager.closeDB();
        if (listContactInfo == null) return null;
        if (listContactInfo.isEmpty()) return null;
        return listContactInfo;
    }
}

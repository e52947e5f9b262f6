/*
 * Reads contact groups, their contacts and station contacts from E_Contact.db through
 * DatabaseManager, opening and closing a new connection for each query. getContactInfoList loads
 * the groups, then calls getContactInfoListByGroupId once per group to attach its contacts. Every
 * method returns null in place of an empty list, so callers must check for null.
 */
package com.fenbetec.mtrmobile.ContactInfo.control;

import android.content.Context;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfo;
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup;
import com.fenbetec.mtrmobile.ContactInfo.dao.StationContactInfo;

import java.util.List;

public class ContactInfoController {
    private static final String db="E_Contact" + ".db";
    private static ContactInfoController instance;
    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static ContactInfoController getInstance(){
        if(instance==null)
            instance = new ContactInfoController();
        return instance;
    }
    public List<ContactInfo> getContactInfoListByGroupId(Context c, String group_id) {
        String whereCause;
        DatabaseManager dm = new DatabaseManager(c, db,"/data/data/com.fenbetec.mtrmobile/databases/", 1);
        List<ContactInfo>  objs;
        // Escape single quotes so the id cannot break out of the SQL literal
        String safeGroupId = group_id == null ? null : group_id.replace("'", "''");
        whereCause = "Contact_group_ID = '" + safeGroupId + "'" ;
        objs = dm.selectDB("com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfo", null, "generalContact", whereCause, null, "Sort_order");
        dm.closeDB();
        if(objs == null || objs.isEmpty()){
            objs = null;
        }
        return objs;
    }

    public List<ContactInfoGroup> getContactInfoList(Context c) {
        DatabaseManager dm = new DatabaseManager(c, db,"/data/data/com.fenbetec.mtrmobile/databases/", 1);
        List<ContactInfoGroup> objs;
        objs = dm.selectDB("com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup", null, "generalContactGroup", null, null, "Sort_order");
        dm.closeDB();
        if(objs == null || objs.isEmpty()){
            objs = null;
        } else{
            for(ContactInfoGroup group : objs){
                if(group != null){
                    List<ContactInfo> listContactInfo = getContactInfoListByGroupId(c,group.getContactGroupId());
                    // Groups with no contacts skip setListContactInfo, so their list stays as the
                    // object already held it.
                    if(listContactInfo != null && listContactInfo.size() > 0){
                        group.setListContactInfo(listContactInfo);
                    }
                }
            }
        }
        return objs;
    }

    public List<StationContactInfo> getStationContactList(Context c){
        DatabaseManager dm = new DatabaseManager(c, db,"/data/data/com.fenbetec.mtrmobile/databases/", 1);
        List<StationContactInfo> objs;
        objs = dm.selectDB("com.fenbetec.mtrmobile.ContactInfo.dao.StationContactInfo", null, "stationContact");
        dm.closeDB();
        if(objs == null){
            objs = null;
        }else if(objs.isEmpty()){
            objs = null;
        }
        return objs;
    }
}

/*
 * Wraps a list of PTNObject entries with a getter and setter and no other logic.
 */
package com.fenbetec.mtrmobile.ptn.dao;

import java.util.List;

@SuppressWarnings("unused")
public class PTNSettingObject {
    private List<PTNObject> ptnObjList;

    public List<PTNObject> getPtnObjList() {
        return ptnObjList;
    }

    public void setPtnObjList(List<PTNObject> ptnObjList) {
        this.ptnObjList = ptnObjList;
    }
}

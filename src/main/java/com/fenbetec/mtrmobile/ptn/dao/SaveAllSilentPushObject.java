/*
 * Holds a list of SaveSilentPushUse entries; the setter stores and the getter returns the same
 * list reference.
 */
package com.fenbetec.mtrmobile.ptn.dao;

import java.util.List;

public class SaveAllSilentPushObject {
    private List<SaveSilentPushUse> objList;

    public List<SaveSilentPushUse> getObjList() {
        return objList;
    }

    public void setObjList(List<SaveSilentPushUse> objList) {
        this.objList = objList;
    }
}

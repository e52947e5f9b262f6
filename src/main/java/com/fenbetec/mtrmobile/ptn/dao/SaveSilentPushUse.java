/*
 * A mutable pair of a key and a string payload.
 */
package com.fenbetec.mtrmobile.ptn.dao;

public class SaveSilentPushUse {
    public String key;
    public String objString;


    /**
     * Copies only the other entry's string and keeps this entry's key; a null argument changes
     * nothing.
     */
    public void update(SaveSilentPushUse other){
        if(other != null){
            this.objString = other.objString;
        }
    }
}

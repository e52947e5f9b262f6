/*
 * Gson-mapped station exit holding only an identifier and a title.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

public class StationExit {
    public String uid;
    public String title;
}

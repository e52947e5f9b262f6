package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tool of the CMS tool groups: select is the tool's key, displayOrder its place in the list.
 */
public class Group {

    @SerializedName("select")
    public String select;

    @SerializedName("display_order")
    public int displayOrder;

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("select", select);
        json.put("display_order", displayOrder);
        return json;
    }
}

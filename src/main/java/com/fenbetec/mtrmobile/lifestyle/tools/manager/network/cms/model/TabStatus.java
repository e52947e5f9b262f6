/*
 * Gson target for the feeds tab order: a list of entries, each naming one feeds type.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabStatus {
    @SerializedName("feeds_tab_display_order")
    public List<TableIndex> tableIndex;

    public class TableIndex{
        @SerializedName("feeds_type")
        public String feedsType;
    }

}

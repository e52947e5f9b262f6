/*
 * Wraps stamp-card reward entries and exposes the first entry's name and category. Both getters
 * fall back to the placeholder " - " when the list is null or empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRewardEntry;

import java.util.List;

public class LSCMSMTRStampCardRewardResponse extends LSCMSResponse{
    public List<StampCardRewardEntry> entries;

    public String getCategoryName() {
        if (entries == null || entries.size() < 1) {
            return " - ";
        } else
            return entries.get(0).getName();
    }

    public String getRewardCategory() {
        if (entries == null || entries.size() < 1) {
            return " - ";
        } else
            return entries.get(0).getCategory();
    }
}

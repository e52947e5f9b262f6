/*
 * Holds reward master entries and always yields one of them.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;

import java.util.ArrayList;
import java.util.List;

public class LSCMSRewardMasterResponse extends LSCMSResponse {
    public List<RewardMaster> entries;

    /**
     * When entries is null or empty, a default RewardMaster is stored in a new list, so later
     * calls return that same placeholder.
     */
    public RewardMaster getRewardMaster() {
        if (entries == null || entries.size() == 0) {
            entries = new ArrayList<>();
            entries.add(new RewardMaster());
        }
        return entries.get(0);
    }
}

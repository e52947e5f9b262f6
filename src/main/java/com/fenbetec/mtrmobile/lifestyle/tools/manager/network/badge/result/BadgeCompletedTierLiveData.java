/*
 * Declares a live-data type bounded to completed-tier responses, but its static load builds a
 * BadgeResultLiveData, starts its fetch and returns that instance. Callers therefore observe the
 * BadgeResultLiveData, and this class's own constructor, which passes a null resource factory, is
 * not used by load.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeEngineBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSCompletedBadgeTier;

import badge2.BadgeRequest;

public class BadgeCompletedTierLiveData<T extends LSCompletedBadgeTier> extends NetworkBoundLiveData<BadgeRequest, T, T, Resource2<T>> {

    protected BadgeCompletedTierLiveData() {
        super(null);
    }

    /**
     * The bound here is LSBadgeEngineBaseResponse, wider than this class's type parameter, and the
     * request goes out before the object is returned.
     */
    public static <T extends LSBadgeEngineBaseResponse> BadgeResultLiveData<T> load(BadgeRequest badgeRequest, Class<T> resultClass) {
        BadgeResultLiveData<T> activityDetailEntityLiveData = new BadgeResultLiveData<>();
        activityDetailEntityLiveData.fetch(badgeRequest, resultClass);
        return activityDetailEntityLiveData;
    }
}

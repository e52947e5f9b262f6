/*
 * Static entry point that starts a badge request and returns the BadgeResultViewModel that will
 * receive its parsed result.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result;

import app.badge.BaseBadgeRequest;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;

public abstract class BadgeDetailResultFactory extends ResourceLiveData {

    protected BadgeDetailResultFactory() {
        super(null);
    }

    /**
     * Starts the fetch before returning, so the caller gets a holder whose request is already in
     * flight; resultClass is the type the reply is parsed into.
     */
    public static BadgeResultViewModel create(BaseBadgeRequest request, Class resultClass) {
        BadgeResultViewModel result = new BadgeResultViewModel();
        result.fetch(request, resultClass);
        return result;
    }
}

package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

/**
 * A CMS response that parsed but does not hold what was asked for (e.g. no entry for the uid).
 */
public class CmsInvalidResponseException extends RuntimeException {

    public CmsInvalidResponseException(String message) {
        super(message);
    }

    public static CmsInvalidResponseException from(String contentType, String uid) {
        return new CmsInvalidResponseException(String.format("%s entry not found: uid=%s", contentType, uid));
    }
}

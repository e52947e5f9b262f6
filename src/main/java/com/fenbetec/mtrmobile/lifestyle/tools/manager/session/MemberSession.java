package com.fenbetec.mtrmobile.lifestyle.tools.manager.session;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;

/**
 * The member session as the splash and the saved payment tokens read it: SessionManager2's.
 */
public class MemberSession extends SessionManager2 {

    public static LSCRMMemberHeaderResponse getCrmMemberHeader() {
        return getMember();
    }
}

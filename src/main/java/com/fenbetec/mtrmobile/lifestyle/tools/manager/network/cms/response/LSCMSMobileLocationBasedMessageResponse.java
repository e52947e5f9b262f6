/*
 * Carries location-based message entries in a public list that stays null unless assigned, with no
 * helper methods.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileLocationBasedMessage;

import java.util.List;

public class LSCMSMobileLocationBasedMessageResponse extends LSCMSResponse {
    public List<MobileLocationBasedMessage> entries;
}

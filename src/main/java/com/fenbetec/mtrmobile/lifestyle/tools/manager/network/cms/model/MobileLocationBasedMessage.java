/*
 * Plain field holder for a location-based message, with its linked news, linked promotions and the
 * trigger rules that decide when it appears.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import java.util.List;

public class MobileLocationBasedMessage {
    public String uid;
    public String message_type;
    public String title;
    public String prompted_message;
    public List<String> news;
    public List<String> privilege_promotion;
    public List<MobileLocationBasedMessageRule> trigger_rules;
}

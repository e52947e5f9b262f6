/*
 * A badge reply holding one tier id, one badge id, a text and an icon string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response;

public class LSBadgeSharedDetail extends LSBadgeEngineBaseResponse {
    public String tierId;
    public String badgeId;
    public String text;
    public String icon;
}

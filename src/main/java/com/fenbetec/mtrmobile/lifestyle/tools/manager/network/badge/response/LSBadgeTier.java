/*
 * A badge reply naming one tier by its id and its icon.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response;

public class LSBadgeTier extends LSBadgeEngineBaseResponse {
    public String tierId;
    public String tierIcon;
}

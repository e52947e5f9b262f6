/*
 * Holds three opt-in flags, each false by default, and a preferred mall string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

public class LSCRMMemberSettingResponse extends LSCRMBaseResponse {



    public boolean dmByEmailOptin;

    public boolean dmByPushOptin;

    public boolean locOptin;

    public String preferredMall;




}

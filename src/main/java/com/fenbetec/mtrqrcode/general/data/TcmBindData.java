/*
 * Serializable holder for the result of a bind interaction, which has an action type, a toast tip,
 * an override channel name, an override member id and a channel id. Each constructor sets a
 * different subset of the string fields and leaves the rest null. After construction only the
 * action type can change, through setActionType.
 */
package com.fenbetec.mtrqrcode.general.data;

import java.io.Serializable;

/**
 * Every field is an int or a String, so instances serialize without extra handling.
 */
public class TcmBindData implements Serializable {

    /********************************************************
     *                          常量
     ********************************************************/
    /** 覆盖绑定 **/
    public final static int TYPE_ACTION_OVERRIDE = 1;

    /** 绑定失败 **/
    public final static int TYPE_ACTION_FAIL = 2;

    /** 交互结束 **/
    public final static int TYPE_ACTION_COMPLETED = 3;


    /********************************************************
     *                          变量
     ********************************************************/
    private int actionType = 0;
    private String toastTip;
    private String overrideChannelName;
    private String overrideMtrMemberId = null;
    private String channelId = null;



    /********************************************************
     *                          函数
     ********************************************************/
    public int getActionType() {
        return actionType;
    }

    public String getOverrideChannelName() {
        return overrideChannelName;
    }

    public String getOverrideMtrMemberId() {
        return overrideMtrMemberId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getToastTip() {
        return toastTip;
    }

    /**
     * Callers are expected to pass one of the TYPE_ACTION constants, but any int is stored. The
     * default of 0 matches none of them.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Sets only the override channel name, leaving the member id, channel id and toast tip null.
     */
    public TcmBindData(String overrideChannelName) {
        this.overrideChannelName = overrideChannelName;
    }

    /**
     * Arguments are, in order, the override channel name, the override member id and the channel
     * id, and the toast tip stays null.
     */
    public TcmBindData(String overrideChannelName, String overrideMtrMemberId, String channelId) {
        this.overrideChannelName = overrideChannelName;
        this.overrideMtrMemberId = overrideMtrMemberId;
        this.channelId = channelId;
    }

    /**
     * Note the order: the channel id comes first and the toast tip second. The override fields
     * stay null.
     */
    public TcmBindData(String channelId, String toastTip) {
        this.channelId = channelId;
        this.toastTip = toastTip;
    }
}

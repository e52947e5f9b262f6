package com.fenbetec.mtrmobile.MTRClubV2.dao;

/**
 * One club member's local settings, stored by MemberManager as JSON under the username.
 * enablePush stays null until the member has made a choice (MemberManager.isPushSet).
 */
public class MCUserSetting {
    private String username;
    private String memberId;
    private String tncDate;
    private Boolean enablePush;
    private boolean enableTouchIDLogin;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTncDate() {
        return tncDate;
    }

    public void setTncDate(String tncDate) {
        this.tncDate = tncDate;
    }

    public Boolean getEnablePush() {
        return enablePush;
    }

    // Not set yet counts as off.
    public boolean isEnablePush() {
        return enablePush != null && enablePush;
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
    }

    public boolean isEnableTouchIDLogin() {
        return enableTouchIDLogin;
    }

    public void setEnableTouchIDLogin(boolean enableTouchIDLogin) {
        this.enableTouchIDLogin = enableTouchIDLogin;
    }
}

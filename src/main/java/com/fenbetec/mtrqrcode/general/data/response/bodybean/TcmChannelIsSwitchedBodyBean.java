/*
 * Holder for two channel timing values, one stored as a long and one as text.
 */
package com.fenbetec.mtrqrcode.general.data.response.bodybean;

public class TcmChannelIsSwitchedBodyBean {
    private long targetChannelEffectiveTime;
    private String usingChannelValidTime;

    /**
     * Converts the stored long to text by string concatenation, so an unset field gives "0" and a
     * stored 1500 gives "1500"; the setter still takes a long.
     */
    public String getTargetChannelEffectiveTime() {
        return this.targetChannelEffectiveTime + "";
    }

    public String getUsingChannelValidTime() {
        return this.usingChannelValidTime;
    }

    public void setTargetChannelEffectiveTime(long targetChannelEffectiveTime) {
        this.targetChannelEffectiveTime = targetChannelEffectiveTime;
    }

    public void setUsingChannelValidTime(String usingChannelValidTime) {
        this.usingChannelValidTime = usingChannelValidTime;
    }
}

/*
 * Holds one registration record: a card number, a registration time string and an integer status,
 * all private behind getters and setters.
 */
package com.brabeto.tpqr.database.model;

public class TPQRPtfssRegistrationDetails {
    private String octopusCardNum;
    private String ptfssRegDateTime;
    /**
     * A primitive int, so the status reads 0 until set.
     */
    private int    ptfssStatus;

    public String getOctopusCardNum() {
        return octopusCardNum;
    }

    public String getPtfssRegDateTime() {
        return ptfssRegDateTime;
    }

    public int getPtfssStatus() {
        return ptfssStatus;
    }

    public void setOctopusCardNum(String octopusCardNum) {
        this.octopusCardNum = octopusCardNum;
    }

    public void setPtfssRegDateTime(String ptfssRegDateTime) {
        this.ptfssRegDateTime = ptfssRegDateTime;
    }

    public void setPtfssStatus(int ptfssStatus) {
        this.ptfssStatus = ptfssStatus;
    }
}

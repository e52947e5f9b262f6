/*
 * Plain points summary with a date, earned and redeemed counts as ints, and the balance as a
 * string, each with a getter and a setter.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

public class BpsSummary {

    String as_of_date;
    int bp_earned;
    String bp_balance;

    public String getAs_of_date() {
        return as_of_date;
    }

    public void setAs_of_date(String as_of_date) {
        this.as_of_date = as_of_date;
    }

    public int getBp_earned() {
        return bp_earned;
    }

    public void setBp_earned(int bp_earned) {
        this.bp_earned = bp_earned;
    }

    public String getBp_balance() {
        return bp_balance;
    }

    public void setBp_balance(String bp_balance) {
        this.bp_balance = bp_balance;
    }

    public int getBp_redeemed() {
        return bp_redeemed;
    }

    public void setBp_redeemed(int bp_redeemed) {
        this.bp_redeemed = bp_redeemed;
    }

    /**
     * Declared after its accessors, which Java allows; as an int it reads 0 when never set.
     */
    int bp_redeemed;
}

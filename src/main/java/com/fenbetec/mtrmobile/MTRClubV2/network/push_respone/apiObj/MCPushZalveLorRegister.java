/*
 * Builds a request that either asks for history or registers a list of items, chosen by calling
 * one of the two setType methods. Each method writes action_type as the text form of the matching
 * constant, "0" or "1". Each nested ZalveLor pairs a number with a purchase date, both held as
 * strings.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj;

import java.util.List;

public class MCPushZalveLorRegister {
    public static final int TYPE_VIEW_HISTROY = 0;
    public static final int TYPE_REGISTER_CITY_SAVER = 1;
    String action_type;
    List<ZalveLor> zalveLor;

    /**
     * zalveLor is left as it was, so a list set earlier is still returned by getZalveLor.
     */
    public void setTypeViewHistroy () {
        this.action_type = "0";
    }

    /**
     * The list is kept by reference, and action_type becomes "1", which matches
     * TYPE_REGISTER_CITY_SAVER.
     */
    public void setTypeRegisterZalveLor(List<ZalveLor> zalveLor) {
        this.action_type = "1";
        this.zalveLor = zalveLor;
    }

    public List<ZalveLor> getZalveLor() {
        return zalveLor;
    }

    public String getAction_type() {
        return action_type;
    }

    /**
     * Static nested class, so entries can be created without an outer request instance, for
     * example new ZalveLor(no, date).
     */
    public static class ZalveLor {
        String zalvelor_no;
        String purchase_date;

        public ZalveLor (String zalvelor_no, String purchase_date) {
            this.zalvelor_no = zalvelor_no;
            this.purchase_date = purchase_date;
        }

        public String getZalvelor_no() {
            return zalvelor_no;
        }

        public void setZalvelor_no(String zalvelor_no) {
            this.zalvelor_no = zalvelor_no;
        }

        public String getPurchase_date() {
            return purchase_date;
        }

        public void setPurchase_date(String purchase_date) {
            this.purchase_date = purchase_date;
        }
    }
}

/*
 * Flat form of a special offer. It carries a single rate, unit and availability text, along with
 * its icon, payment method and terms, rather than a list of rate lines.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import java.util.List;

public class SpecialOffer {
    public String title;
    public String rate;
    public String unit;
    public String available;
    public Icon icon;
    public String payment_method;
    public List<TnC> tnc;

    public SpecialOffer() {
    }

    public class Icon {
        public Icon() {
        }

        public String url;
    }

}

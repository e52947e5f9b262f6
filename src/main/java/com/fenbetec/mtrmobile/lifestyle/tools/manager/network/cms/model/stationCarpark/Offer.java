/*
 * Describes one carpark offer: a title, a payment method, an icon, a list of rate lines and its
 * terms. Two nested holder types carry the icon url and each rate line.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import java.util.List;

public class Offer {

    public Offer() {
    }

    public String title;
    public String payment_method;
    public SpecialOffer.Icon icon;
    public List<Subtitle> subtitle;
    public List<TnC> tnc;

    public class Icon {

        public String url;

        public Icon() {
        }
    }

    /**
     * One rate line of an offer. Unlike Charge, it also carries an availability text.
     */
    public class Subtitle {

        public String title;
        public String rate;
        public String unit;
        public String available;

        public Subtitle() {
        }
    }
}

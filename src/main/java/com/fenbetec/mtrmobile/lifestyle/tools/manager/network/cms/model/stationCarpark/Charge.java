/*
 * Plain holder for one carpark charge line: a title, a rate and its unit, all kept as strings.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

public class Charge {

    public String title;
    public String rate;
    public String unit;

    public Charge() {
    }
}

/*
 * One journey leg: its id and its list of taps.
 */
package com.brabeto.tpqr.database.model;

import java.util.List;

public class TPQRJourneyLegs {

    public String  legId;
    public List<TPQRJourneyTaps> taps;
}

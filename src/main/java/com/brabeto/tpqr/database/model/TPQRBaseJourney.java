/*
 * Holds a list of journeys with an integer isRequested flag that starts at 0.
 */
package com.brabeto.tpqr.database.model;

import java.util.List;

public class TPQRBaseJourney {
    public int isRequested = 0;
    public List<TPQRJourneys> journeys;


}

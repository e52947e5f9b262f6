/*
 * Makes AltBeacon's copy constructor available as a public constructor.
 */
package com.fensara.mapsdk.beacon;

import org.altbeacon.beacon.Beacon;

public class BeaconInternal extends Beacon {
    public BeaconInternal(Beacon otherBeacon){
        super(otherBeacon);
    }
}

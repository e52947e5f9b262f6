/*
 * Takes broadcasts carrying a serializable list of decoded beacons under the "decodedBeacon" extra
 * and passes it to the shared LogManager for writing; broadcasts without it are ignored.
 */
package com.zenmeria.taglogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmeria.starbeacon.beaconsdk.Beacon;

import java.util.ArrayList;

public class BeaconInfoReceiver extends BroadcastReceiver {
    public BeaconInfoReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<Beacon> decodedBeacon = (ArrayList<Beacon>)intent.getSerializableExtra("decodedBeacon");
        if(decodedBeacon != null) {
            LogManager.getInstance(context).writeBeaconLog(decodedBeacon);
        }
    }
}

/*
 * Registers every UUID in the shared DataBundle as a device with the shared ProximityManager. When
 * a list is already loaded, registration happens at once on the calling thread, with no stop or
 * restart of proximity updates. Otherwise a non-exported receiver for the bundle's refresh
 * broadcast is installed and a refresh is requested. Each broadcast that still finds no list
 * requests another refresh. The first broadcast that finds a list registers the UUIDs on a worker
 * thread and removes the receiver.
 */
package com.zenmeria.starbeacon.proximitysdk.databundle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.databundle.device.UUID;
import com.zenmeria.starbeacon.proximitysdk.ProximityManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Registers the data bundle's UUIDs as devices with the ProximityManager,
 * waiting for a data bundle refresh first when no UUID list is loaded yet.
 */
public class UUIDImporter {
	static public void importUUIDList(final Context context) {
		final DataBundle bundle = DataBundle.getSharedDataBundle(context);
		if (bundle.getUUIDList() == null) {
			IntentFilter filter = new IntentFilter("com.zenmeria.starbeacon.databundle.DATA_BUNDLE_DID_REFRESH");
			ContextCompat.registerReceiver(context, new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    // No list yet, so refresh again and keep the receiver; this retries on every
                    // broadcast until a list arrives.
                    if (bundle.getUUIDList() == null) {
                        bundle.refresh();
                    } else {
                        Thread setConfigThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ProximityManager manager = ProximityManager.getSharedManager(context);
                                // Updates are stopped before registering and started again once
                                // every UUID is registered.
                                manager.stopProximityUpdate();
                                for (UUID uuid : bundle.getUUIDList()) {
                                    manager.registerDevice(java.util.UUID.fromString(uuid.getUuidString()));
                                }
                                manager.startProximityUpdate();
                            }
                        });
                        setConfigThread.start();
                        context.unregisterReceiver(this);
                    }
                }
            }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
			// The receiver is registered before this refresh is requested, so the refresh's
			// completion broadcast has a listener.
			bundle.refresh();
		} else {
			ProximityManager manager = ProximityManager.getSharedManager(context);
			for (UUID uuid : bundle.getUUIDList()) {
				manager.registerDevice(java.util.UUID.fromString(uuid.getUuidString()));
			}
		}
	}
}

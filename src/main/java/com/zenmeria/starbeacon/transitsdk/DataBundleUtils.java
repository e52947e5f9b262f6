/*
 * Converts the shared DataBundle's device list into a TransitManager configuration. Each
 * importDataBundle variant installs a one-shot receiver on the bundle's refresh broadcast. It
 * configures at once when UUIDs are already loaded, then always requests a refresh, so
 * configuration runs now and again once the refresh is broadcast. The return value tells whether
 * the immediate configuration happened; false means configuration waits for the broadcast.
 * configureDevices does the conversion, emitting two entries per qualifying device and passing an
 * optional decryption key with them.
 */
package com.zenmeria.starbeacon.transitsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.zenmeria.starbeacon.databundle.Area;
import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.databundle.device.Device;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBundleUtils {

    /**
     * import DataBundleSDK
     * @param context Android application context
     */
    static public boolean importDataBundle(Context context) {
        final DataBundle bundle = DataBundle.getSharedDataBundle(context);
        IntentFilter filter = new IntentFilter("com.zenmeria.starbeacon.databundle.DATA_BUNDLE_DID_REFRESH");
        // This receiver reconfigures on the next refresh broadcast only, then unregisters itself.
        // The refresh is the app's own broadcast (a receiver not exported, as Android 14 requires it named).
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                configureDevices(context,bundle,null);
                context.unregisterReceiver(this);
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // A null or empty UUID list skips the immediate configuration and returns false; the
        // receiver above still configures after the refresh.
        if (bundle.getUUIDList() == null || bundle.getUUIDList().size() == 0) {
            bundle.refresh();
            return false;
        }
        configureDevices(context,bundle,null);
        // Refresh is requested even after configuring, so the receiver reconfigures from refreshed
        // data and configureDevices may run twice per call.
        bundle.refresh();
        return true;
    }

    /**
     * import DataBundleSDK
     * @param context Android application context
     */
    static public boolean importDataBundle(Context context,boolean startTransitUpdate) {
        // A null key means configureDevices adds no decryption key entry.
        return importDataBundle(context, startTransitUpdate, null);
    }

    /**
     * import DataBundleSDK
     * @param context Android application context
     * @param decryptionKey The decryption key of the encrypted device configuration
     */
    static public boolean importDataBundle(Context context,boolean startTransitUpdate,String decryptionKey) {
        final DataBundle bundle = DataBundle.getSharedDataBundle(context);
        IntentFilter filter = new IntentFilter("com.zenmeria.starbeacon.databundle.DATA_BUNDLE_DID_REFRESH");
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                configureDevices(context,bundle,decryptionKey);

                // The restart happens only when the caller asked for it, both here and in the
                // immediate path below, always as a stop followed by a start.
                if (startTransitUpdate) {
                    TransitManager.defaultManager(context).stopTransitUpdate();
                    TransitManager.defaultManager(context).startTransitUpdate();
                }

                context.unregisterReceiver(this);
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        if (bundle.getUUIDList() == null || bundle.getUUIDList().size() == 0) {
            bundle.refresh();
            return false;
        }
        configureDevices(context,bundle,decryptionKey);
        if (startTransitUpdate) {
            TransitManager.defaultManager(context).stopTransitUpdate();
            TransitManager.defaultManager(context).startTransitUpdate();
        }

        bundle.refresh();
        return true;
    }

    /**
     * Keeps only devices of map type 9 or 10 that have additional options, exactly two non-null
     * profiles and an area with a site; all other devices are skipped silently. Each kept device
     * yields two mirrored entries. The first takes uuid and uid from profile 0, uid_minor from
     * profile 1, and strong true. The second swaps the profiles and sets strong false. Example:
     * profiles with uids 100 and 200 give uid 100, uid_minor 200, strong true, then uid 200,
     * uid_minor 100, strong false.
     */
    static private void configureDevices(Context context,DataBundle bundle,String decryptionKey){
        List<Map> deviceConfig = new ArrayList<>();
        for(Device device : bundle.getDeviceList()) {
            if ((device.getMapDeviceTypeId() == 9 ||device.getMapDeviceTypeId() == 10) && device.getAdditionalOptions() != null) {
                // Example: an order of 0 or 1 gives true and 2 gives false; isPublisher is true
                // only for type 9, so type 10 gives false.
                boolean isAdditionalOptionsPublisher = device.getAdditionalOptions().getDeviceOrderAlongPlatform() == 0 || device.getAdditionalOptions().getDeviceOrderAlongPlatform() == 1;
                boolean isPublisher = device.getMapDeviceTypeId() == 9 ? true : false;

                if (device.getDeviceProfiles() != null && device.getDeviceProfiles().length == 2 && device.getArea() != null && device.getArea().getSite() != null) {
                    Map map = new HashMap();
                    // A null profile drops the whole device, including its second entry.
                    if(device.getDeviceProfiles()[0] == null || device.getDeviceProfiles()[1] == null) {
                        continue;
                    }
                    map.put("uuid", device.getDeviceProfiles()[0].getUUID());

                    // Group layout shared by both entries: site, area, adjacent area list, then
                    // the two flags; only position tells these values apart.
                    List<Object> groupArray = new ArrayList<Object>();
                    groupArray.add(device.getArea().getSite());
                    groupArray.add(device.getArea());
                    // A missing adjacent list becomes an empty one, so the group always has five
                    // elements.
                    groupArray.add((device.getAdditionalOptions() != null && device.getAdditionalOptions().getAdjAreaList() != null) ? device.getAdditionalOptions().getAdjAreaList() : new ArrayList<Area>());
                    groupArray.add(isAdditionalOptionsPublisher);
                    groupArray.add(isPublisher);
                    map.put("group", groupArray);

                    map.put("uid", device.getDeviceProfiles()[0].getUid());
                    map.put("uid_minor", device.getDeviceProfiles()[1].getUid());
                    map.put("sequence", device.getAdditionalOptions().getDeviceOrderAlongPlatform());
                    map.put("strong", true);
                    deviceConfig.add(map);


                    Map otherEntry = new HashMap();
                    otherEntry.put("uuid", device.getDeviceProfiles()[1].getUUID());

                    List<Object> otherGroup = new ArrayList<Object>();
                    otherGroup.add(device.getArea().getSite());
                    otherGroup.add(device.getArea());
                    otherGroup.add((device.getAdditionalOptions() != null && device.getAdditionalOptions().getAdjAreaList() != null) ? device.getAdditionalOptions().getAdjAreaList() : new ArrayList<Area>());
                    otherGroup.add(isAdditionalOptionsPublisher);
                    otherGroup.add(isPublisher);
                    otherEntry.put("group", otherGroup);

                    otherEntry.put("uid", device.getDeviceProfiles()[1].getUid());
                    otherEntry.put("uid_minor", device.getDeviceProfiles()[0].getUid());
                    otherEntry.put("sequence", device.getAdditionalOptions().getDeviceOrderAlongPlatform());
                    otherEntry.put("strong", false);
                    deviceConfig.add(otherEntry);
                }
            }
        }
        // With no qualifying device, setConfigurations is not called at all.
        if(deviceConfig.size()>0){
            Map config = new HashMap();
            // The key is added only when it is non-null and non-empty.
            if(decryptionKey != null && decryptionKey.length() > 0){
                config.put("SBN_DEVICE_CONFIGURATION_KEY_DECRYPTION_KEY",decryptionKey);
            }
            config.put("DEVICE_CONFIGURATION",deviceConfig);
            TransitManager.defaultManager(context).setConfigurations(config);
        }
    }
}

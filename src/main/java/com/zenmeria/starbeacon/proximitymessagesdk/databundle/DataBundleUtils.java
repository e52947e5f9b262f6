/*
 * Builds proximity rules from the shared DataBundle's proximity messages and registers them with
 * the shared ProximityMessageManager. importRuleFromDataBundle imports at once when the bundle
 * already has messages. Otherwise it listens for the bundle's refresh broadcast, asks for a
 * refresh, and imports on a new thread once the refreshed bundle reports a UUID list. For each
 * device message, importRule registers every device profile's UUID, joins one EnterProximity per
 * profile with Or, and gates the result with an hourly IntervalCondition stored under the rule's
 * key.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.databundle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.zenmeria.starbeacon.databundle.DataBundle;
import com.zenmeria.starbeacon.databundle.device.DeviceProfile;
import com.zenmeria.starbeacon.databundle.proximitymessage.ProximityMessage;
import com.zenmeria.starbeacon.proximitymessagesdk.ProximityMessageManager;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.EnterProximity;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.IntervalCondition;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.action.ConditionalActions;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.And;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Or;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Collection;
import java.util.UUID;

public class DataBundleUtils {


    private static void importRule(Context context, Collection<ProximityMessage> proximityMessages, ApplyActionToRule applyActionToRule) {
        DataBundle dataBundle = DataBundle.getSharedDataBundle(context);
        ProximityMessageManager proximityMessageManager = ProximityMessageManager.sharedManager(context);
        // Updates are paused during registration and restarted only if they were running before,
        // so an import never starts updates the caller had not started.
        boolean needStartProximity = proximityMessageManager.isRunning();
        if (needStartProximity) {
            proximityMessageManager.stopUpdate();
        }

        for (ProximityMessage proximityMessage : proximityMessages) {
            if (proximityMessage.getReferenceType() != null) {
                // Messages with any other reference type, or none, produce no rule.
                if (proximityMessage.getReferenceType().equals("Device")) {
                    Condition condition = null;
                    for (Long deviceId : proximityMessage.getReferenceIdList()) {
                        // Every profile of every referenced device contributes one EnterProximity,
                        // and null profiles are skipped. For example, two devices with one profile
                        // each give Or(Enter(p1), Enter(p2)), so entering either one satisfies the
                        // proximity part.
                        for (DeviceProfile deviceProfile : dataBundle.getDeviceByIdentifier(deviceId.longValue()).getDeviceProfiles()) {
                            if (deviceProfile != null) {
                                UUID uuid = UUID.fromString(deviceProfile.getUUID().getUUIDString());
                                proximityMessageManager.registerDevice(uuid);
                                Condition proximity = EnterProximity.enterProximity(uuid, deviceProfile.getUid());
                                if (condition == null) {

                                    condition = proximity;
                                } else {
                                    condition = Or.or(condition, proximity);
                                }
                            }
                        }
                    }
                    // The key is both the rule id and the preference key under which the interval
                    // keeps its recorded time, e.g. "SBNDataBundle-42" for message 42.
                    String key = "SBNDataBundle-" + proximityMessage.getIdentifier();
                    IntervalCondition intervalCondition = IntervalCondition.hourly(context, key);
                    Condition c = And.and(condition, intervalCondition);
                    ConditionalActions.Builder builder = new ConditionalActions.Builder();
                    // The same IntervalCondition is also added as an action (with a null first
                    // argument). Its execute records the current time, which its evaluate later
                    // compares against the hour.
                    builder.actionIf(null, intervalCondition);
                    if (applyActionToRule != null) {
                        // The caller gets the builder before build, so any actions it adds become
                        // part of this rule.
                        applyActionToRule.apply(key, builder);

                    }
                    Rule rule = new Rule(key, c, builder.build());
                    proximityMessageManager.registerRule(rule);
                }
            }
        }
        if (needStartProximity) {

            proximityMessageManager.startUpdate();
        }

    }

    public static void importRuleFromDataBundle(Context context, ApplyActionToRule applyActionToRule) {
        DataBundle dataBundle = DataBundle.getSharedDataBundle(context);

        if (dataBundle != null) {

            // A missing or empty message list leads to a refresh request instead of an import.
            if (dataBundle.getProximityMessageList() != null && dataBundle.getProximityMessageList().size() != 0) {
                importRule(context, dataBundle.getProximityMessageList(), applyActionToRule);
            } else {
                IntentFilter intentFilter = new IntentFilter("com.zenmeria.starbeacon.databundle.DATA_BUNDLE_DID_REFRESH");
                // The receiver is registered before refresh is called, so a broadcast sent during
                // that refresh still reaches it. RECEIVER_NOT_EXPORTED keeps other apps'
                // broadcasts out.
                ContextCompat.registerReceiver(context, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                        // Without a UUID list, the receiver stays registered and asks for another
                        // refresh. Once the list exists, it imports on a new thread, using the
                        // context handed to onReceive, and unregisters itself.
                        if (dataBundle.getUUIDList() == null) {
                            dataBundle.refresh();
                        } else {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    importRule(context, dataBundle.getProximityMessageList(), applyActionToRule);
                                }
                            }).start();
                            context.unregisterReceiver(this);
                        }

                    }
                }, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                dataBundle.refresh();
            }

        }
    }
}

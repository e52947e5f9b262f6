/*
 * Turns proximity enter and exit events into rule runs. The manager registers itself as the shared
 * ProximityManager's callback and keeps a Facts store holding the latest enter or exit signal and
 * whether the application is active. On each enter or exit it evaluates the registered rules
 * against those facts and executes the ones that match. ActivityLifecycleHandler feeds the
 * application-active flag into the same facts, but only between startUpdate, which registers it
 * with the Application, and stopUpdate, which removes it.
 */
package com.zenmeria.starbeacon.proximitymessagesdk;

import android.app.Application;
import android.content.Context;

import com.zenmeria.starbeacon.proximitymessagesdk.internal.ActivityLifecycleHandler;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.Rule;
import com.zenmeria.starbeacon.proximitysdk.ProximityCallback;
import com.zenmeria.starbeacon.proximitysdk.ProximityManager;
import com.zenmeria.starbeacon.proximitysdk.ProximitySignal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProximityMessageManager implements ProximityCallback, ActivityLifecycleHandler.LifecycleListener {


    /**
     * APPLICATION_ACTIVE holds a Boolean. ENTER_PROXIMITY and EXIT_PROXIMITY hold the latest
     * ProximitySignal, and each proximity event removes the other key, so at most one of the two
     * is present at a time.
     */
    public static final String APPLICATION_ACTIVE = "application active";
    public static final String ENTER_PROXIMITY = "enter proximity";
    public static final String EXIT_PROXIMITY = "exit proximity";
    private static final String TAG = "Proximity Message";
    private static ProximityMessageManager instance;
    private ProximityManager proximityManager = null;
    private Facts facts = new Facts();
    private List<Rule> rules = new ArrayList<>();
    private Context context;
    private List<ProximityMessageManagerCallback> proximityMessageManagerCallbacks = new ArrayList<>();
    private ActivityLifecycleHandler activityLifecycleHandler = new ActivityLifecycleHandler(this);
    /**
     * Set by startUpdate and stopUpdate; DataBundleUtils reads it to restore the running state
     * after an import.
     */
    private boolean running;

    public ProximityMessageManager(Context context) {

        proximityManager = ProximityManager.getSharedManager(context);
        proximityManager.setCallback(this);
        this.context = context;
        // Seeding the flag means Foreground and Background find a Boolean to unbox even before any
        // lifecycle event arrives.
        facts.put(APPLICATION_ACTIVE, false);

    }

    /**
     * Only the first call constructs the instance; the context passed on any later call is
     * ignored.
     */
    public static ProximityMessageManager sharedManager(Context context) {
        if (instance == null) {
            instance = new ProximityMessageManager(context);
        }
        return instance;
    }

    public void addCallback(ProximityMessageManagerCallback callback) {
        proximityMessageManagerCallbacks.add(callback);
    }

    public ProximityManager getProximityManager() {
        return proximityManager;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void onApplicationPaused() {
        facts.put(APPLICATION_ACTIVE, false);
    }

    @Override
    public void onApplicationResumed() {

        facts.put(APPLICATION_ACTIVE, true);

    }

    @Override
    public void onApplicationStarted() {

        facts.put(APPLICATION_ACTIVE, true);

    }

    @Override
    public void onApplicationStopped() {
        facts.put(APPLICATION_ACTIVE, false);
    }

    @Override
    public void onProximityEnterRegion(ProximitySignal proximitySignal) {
        facts.remove(EXIT_PROXIMITY);
        facts.put(ENTER_PROXIMITY, proximitySignal);

        // Rules are checked in registration order. An exception from execute is printed and the
        // loop moves on, so one failing action does not stop the rules after it.
        for (Rule rule : rules) {
            if (rule.evaluate(facts)) {
                try {
                    rule.execute(facts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onProximityExitRegion(ProximitySignal proximitySignal) {
        facts.remove(ENTER_PROXIMITY);
        facts.put(EXIT_PROXIMITY, proximitySignal);

        for (Rule rule : rules) {
            if (rule.evaluate(facts)) {
                try {
                    rule.execute(facts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onProximityError(int error) {

    }

    @Override
    public void onProximityRangeUpdate(ProximitySignal proximitySignal) {


    }

    public void registerDevice(UUID uuid) {

        proximityManager.registerDevice(uuid);
    }

    public void registerRule(Rule rule) {

        rules.add(rule);
    }

    public void removeAllCallbacks(){
        proximityMessageManagerCallbacks.clear();
    }

    public void removeCallback(ProximityMessageManagerCallback callback) {
        proximityMessageManagerCallbacks.remove(callback);
    }

    public void startUpdate() {

        proximityManager.startProximityUpdate();

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleHandler);
        running = true;
    }

    public void stopUpdate() {
        proximityManager.stopProximityUpdate();
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(activityLifecycleHandler);
        running = false;
    }

    public void unregisterAllDevice() {
        proximityManager.unregisterAllDevice();
    }

    public void unregisterAllRules() {
        rules.clear();
    }

    public void unregisterRule(Rule rule) {
        rules.remove(rule);
    }
}

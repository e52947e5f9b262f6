package com.microsoft.appcenter.analytics;

import android.content.Context;

import f8.c_2;

import h8.k_2;

import java.util.HashMap;
import java.util.Map;

import n8.d_2;

/**
 * Target identified by a token and linked to an optional parent target. It is enabled only when it
 * and all of its ancestors are enabled.
 */
public class AnalyticsTransmissionTarget {
    private final String a;
    final AnalyticsTransmissionTarget b;

    Context e;
    private x7.b_2 f;

    private final Map<String, AnalyticsTransmissionTarget> c = new HashMap<>();

    private final b_2 d;

    AnalyticsTransmissionTarget(String transmissionTargetToken, AnalyticsTransmissionTarget parentTarget) {
        a = transmissionTargetToken;
        b = parentTarget;
        d = new b_2(this);
    }

    /**
     * Keeps the context and channel and registers the property listener on the channel.
     */
    void h(Context context, x7.b_2 channel) {
        this.e = context;
        this.f = channel;
        channel.b(d);
    }

    private static void b(c_2 log) {
    }

    /**
     * The returned listener hands each log to b, which does nothing with it.
     */
    static x7.b_2.b_3 d() {
        return new x7.a_2() {

            @Override
            public void a(c_2 log, String tag) {
                AnalyticsTransmissionTarget.b(log);
            }
        };
    }

    // Preference key holding the enabled state of this target.
    private String e() {
        // The key is Analytics' H() value followed by k_2.b of the token, so the flag is tied to
        // the token rather than the object.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(Analytics.getInstance().H());
        keyBuilder.append(k_2.b(a));
        return keyBuilder.toString();
    }

    private boolean j() {
        return d_2.a(e(), true);
    }

    // True when every ancestor target is enabled.
    private boolean c() {
        // Starts at the parent, so only ancestors are checked; this target's own flag is read by
        // isEnabled. A root target has no parent and passes.
        for (AnalyticsTransmissionTarget currentTarget = b ; currentTarget != null; currentTarget = currentTarget.b) {
            if (!currentTarget.j()) return false;
        }
        return true;
    }

    public b_2 f() {
        return d;
    }

    String getTransmissionTargetToken() {
        return a;
    }

    /**
     * Disabling any ancestor disables this target, whatever its own stored flag says.
     */
    boolean isEnabled() {
        return c() && j();
    }
}

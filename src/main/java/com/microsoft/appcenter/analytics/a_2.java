package com.microsoft.appcenter.analytics;

import android.content.Context;

import e8.c_2;

import g8.k_2;

import java.util.HashMap;
import java.util.Map;

import m8.d_2;

/**
 * Target of analytics logs. Targets form a hierarchy through their parent.
 */
public class a_2 {

    /**
     * Identifier of this target, part of its preference key.
     */
    private final String a;

    /**
     * Parent target of this target.
     */
    final a_2 b;

    /**
     * Channel listener of this target.
     */
    private final b_2 d;

    private final Map c = new HashMap<>();

    /**
     * Application context.
     */
    Context e;

    /**
     * Channel reference.
     */
    private w7.b_2 f;

    /**
     * Initializes a target with its parent.
     *
     * @param token  identifier of the target.
     * @param parent the parent target, may be null.
     */
    a_2(String token, a_2 parent) {
        this.a = token;
        this.b = parent;
        d = new b_2(this);
    }

    /**
     * Creates a channel listener that hands every log to this class.
     */
    static w7.b_2.b_3 d() {
        return new w7.a_2() {

            @Override
            public void f(c_2 log, String groupName) {
                a_2.b(log);
            }
        };
    }

    private static void b(c_2 log) {
    }

    /**
     * Walks only the ancestors, not this target, and stops at the first disabled one. A root
     * target with no parent counts as enabled here.
     */
    private boolean c() {
        a_2 target = b;
        while (target != null) {
            if (!target.j()) {
                return false;
            }
            target = target.b;
        }
        return true;
    }

    /**
     * Preference key that stores whether this target is enabled.
     */
    private String e() {
        // Targets with the same identifier build the same key, so they share one enabled flag.
        return Analytics.getInstance().H() + k_2.b(a);
    }

    /**
     * Check if the target is enabled in preferences.
     */
    private boolean j() {
        // A target with no stored value counts as enabled.
        return d_2.a(e(), true);
    }

    /**
     * Get the channel listener of this target.
     *
     * @return channel listener.
     */
    public b_2 f() {
        return d;
    }

    /**
     * Get the identifier of this target.
     *
     * @return identifier.
     */
    String g() {
        return a;
    }

    /**
     * Init target with its context and channel, and register its listener on the channel.
     *
     * @param context context
     * @param channel channel
     */
    void h(Context context, w7.b_2 channel) {
        // The context is stored before the listener is registered because the listener reads it to
        // fetch the device id.
        this.e = context;
        this.f = channel;
        this.f.h(d);
    }

    /**
     * Check if this target and all of its parents are enabled.
     */
    boolean i() {
        // Short-circuits, so this target's own preference is read only when every ancestor is
        // enabled.
        return c() && j();
    }
}

package com.microsoft.appcenter.analytics;

import android.provider.Settings;

import e8.c_2;

import g8.e_2;
import g8.n_2;

/**
 * Channel listener that overrides fields of the logs tagged with its target.
 * Values left null are inherited from the parent targets.
 */
public class b_2 extends w7.a_2 {

    private final q7.a_2 g = new q7.a_2();

    /**
     * Target this listener belongs to.
     */
    private final a_2 f;

    /**
     * Collect device identifier.
     */
    private boolean e;

    /**
     * Each override field left null means the value is taken from the nearest parent that sets it.
     */
    private String c;

    private String a;

    private String b;

    private String d;

    b_2(a_2 target) {
        f = target;
    }

    private String h() {
        return c;
    }

    private String i() {
        return a;
    }

    private String j() {
        return b;
    }

    private String k() {
        return d;
    }

    /**
     * Check if the log is coming from this listener's target.
     *
     * @param log the log.
     */
    private boolean l(c_2 log) {
        // The tag is compared by reference, so only logs tagged with this exact target instance
        // are changed. Nothing is changed while this target or any ancestor is disabled.
        return log instanceof g8.c_2 && log.getTag() == f && f.i();
    }

    /**
     * Listen to channel and add the target's values to the log.
     *
     * @param log     the log.
     * @param groupId The group id.
     */
    @Override
    public void f(c_2 log, String groupId) {

        /* Check if the listener was called for a log of its target. */
        if (l(log)) {

            g8.c_2 analyticsLog = (g8.c_2) log;

            g8.a_2 commonSchema = analyticsLog.p().j();
            n_2 deviceTarget = analyticsLog.p().r();
            e_2 deviceIdTarget = analyticsLog.p().k();

            /* Field a, or the first one set along the parents. */
            if (a == null) {
                // The walk starts at this target, whose value is null, so the first parent that
                // sets a value wins. If none does, the log field is left as it was.
                a_2 p = f;
                while (p != null) {
                    String inheritedVersion = p.f().i();
                    if (inheritedVersion != null) {
                        commonSchema.p(inheritedVersion);
                        break;
                    }
                    p = p.b;
                }
            } else {
                commonSchema.p(a);
            }

            /* Field b, or the first one set along the parents. */
            if (b == null) {
                a_2 p = f;
                while (p != null) {
                    String inheritedBuild = p.f().j();
                    if (inheritedBuild != null) {
                        commonSchema.r(inheritedBuild);
                        break;
                    }
                    p = p.b;
                }
            } else {
                commonSchema.r(b);
            }

            /* Field c, or the first one set along the parents. */
            if (c == null) {
                a_2 p = f;
                while (p != null) {
                    String inheritedSdkName = p.f().h();
                    if (inheritedSdkName != null) {
                        commonSchema.o(inheritedSdkName);
                        break;
                    }
                    p = p.b;
                }
            } else {
                commonSchema.o(c);
            }


            /* Field d, or the first one set along the parents. */
            if (d == null) {
                a_2 p = f;
                while (p != null) {
                    String inheritedLocale = p.f().k();
                    if (inheritedLocale != null) {
                        deviceTarget.l(inheritedLocale);
                        break;
                    }
                    p = p.b;
                }
            } else {
                deviceTarget.l(d);
            }

            /* Set the device id only if collecting it is enabled. */
            if (e) {
                // This reads the target's context, which stays null until a_2.h runs. Logs must
                // not reach this listener before then.
                String appSecret = Settings.Secure.getString(f.e.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The id is prefixed, so an id "abc" is written as "a:abc".
                deviceIdTarget.k("a:" + appSecret);
            }
        }
    }
}

/*
 * Rate-limits a rule by time. As a condition it is true when nothing is stored under its key or
 * the stored time is at least one interval old; as an action it stores the current time. Used in
 * both roles, it lets a rule pass once per interval. All instances share the "Interval"
 * preferences file and are kept apart by key.
 */
package com.zenmeria.starbeacon.proximitymessagesdk.rule;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmeria.starbeacon.proximitymessagesdk.Facts;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.action.Action;
import com.zenmeria.starbeacon.proximitymessagesdk.rule.condition.Condition;

public class IntervalCondition implements Condition, Action {

    /**
     * Milliseconds: 86,400,000, 3,600,000 and 60,000, all small enough for the int products.
     */
    private static final long DAILY = 1000 * 60 * 60 * 24;
    private static final long HOURLY = 1000 * 60 * 60;
    private static final long MINUTELY = 1000 * 60;
    private long interval;
    private String key;
    private SharedPreferences preference;

    public IntervalCondition(Context context, String key, long interval) {

        this.interval = interval;
        this.key = key;

        preference = context.getSharedPreferences("Interval", Context.MODE_PRIVATE);
    }

    public static IntervalCondition daily(Context context, String key) {
        return new IntervalCondition(context, key, DAILY);
    }


    public static IntervalCondition hourly(Context context, String key) {
        return new IntervalCondition(context, key, HOURLY);
    }

    public static IntervalCondition minutely(Context context, String key) {
        return new IntervalCondition(context, key, MINUTELY);
    }

    @Override
    public void assignedToRule(Rule rule) {

    }

    @Override
    public boolean evaluate(Facts facts) {

        // A stored 0 counts as never run. For example, stored 1,000,000 and now 4,600,000 give a
        // duration of 3,600,000, which passes an hourly interval.
        long lastTime = preference.getLong(key, 0);

        if (lastTime == 0) {

            return true;
        }

        long duration = System.currentTimeMillis() - lastTime;

        return duration >= interval;

    }

    @Override
    public void execute(Facts facts) throws Exception {
        // commit writes synchronously, so a following evaluate already sees the new time.
        preference.edit().putLong(key, System.currentTimeMillis()).commit();

    }
}

package com.fenbetec.mtrmobile.v3.ui.redemption;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the rewards pages' tests look for: a text on a page or its dialog, a page started, once the requests are back. */
final class RewardsPages {
    private RewardsPages() {
    }

    /** Lets the main looper and the background requests run until the condition holds (at most 20 s). */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int step = 0; step < 200; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The view showing the text (laid out first), or null. */
    private static View find(View view, String text) {
        if (view.getParent() == null || view == view.getRootView()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing the text on the page or in the dialog last shown. */
    static View await(Activity activity, String text) throws InterruptedException {
        View[] found = new View[1];
        until(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        assertNotNull("no " + text + " on " + activity.getClass().getSimpleName(), found[0]);
        return found[0];
    }

    /** Taps the view, or the row or button holding it. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next page started for the class (as the app starts it, for a result or not). */
    static ShadowActivity.IntentForResult started(Activity from, Class<?> page) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        until(() -> {
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                found[0] = page.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        assertNotNull("no " + page.getSimpleName() + " started", found[0]);
        return found[0];
    }
}

package com.fenbetec.mtrmobile.v3.ui.alltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.minoLix.activity.LSMinoLixActivity;
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache;

import app.config.DataUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** All tools: the CMS tools by group, a tap opens the tool's screen, at most four favourites, the home tools follow. */
@RunWith(RobolectricTestRunner.class)
public class AllToolsTest {

    private static void idle() throws InterruptedException {
        for (int step = 0; step < 10; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private static View find(View view, String text) {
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

    /** The row of the list that shows the text. */
    private static View row(Activity activity, int list, String text) {
        RecyclerView recycler = activity.findViewById(list);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (find(recycler.getChildAt(i), text) != null) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    @Test
    public void toolsByGroupOpenTheirScreenAndFavouritesKeepFour() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        // the start with the onboarding done (as StartTest records it): the splash caches the CMS tools
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();
        Activity splash = Robolectric.buildActivity(MTRMobileActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = null;
        for (int step = 0; step < 200 && (next == null || AllToolsCache.of().getAllTools() == null); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = next != null ? next : Shadows.shadowOf(splash).getNextStartedActivity();
        }
        Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // the Ride tab's all tools button (the home screen's asks a guest to log in first)
        idle();
        while (Shadows.shadowOf(menu).getNextStartedActivity() != null) {
            // what the home screen opened at its start
        }
        menu.findViewById(R.id.rideTab).performClick();
        idle();
        menu.findViewById(R.id.v3RideMenuBack).performClick();
        Intent opened = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(AllToolsActivity.class.getName(), opened.getComponent().getClassName());
        Activity tools = Robolectric.buildActivity(AllToolsActivity.class, opened).setup().get();
        idle();
        assertNotNull(find(tools.findViewById(R.id.allToolsRecyclerView), "Tickets"));

        row(tools, R.id.allToolsRecyclerView, "Next Bus").performClick();
        assertEquals(LSMinoLixActivity.class.getName(), Shadows.shadowOf(tools).getNextStartedActivity().getComponent().getClassName());

        // a fifth favourite is refused with the code's message
        tools.findViewById(R.id.editButton).performClick();
        idle();
        row(tools, R.id.allToolsRecyclerView, "Traffic News").findViewById(R.id.operateBtn).performClick();
        idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tools.getString(R.string.v3_alltools_count_max_error)));
        ShadowDialog.getLatestDialog().dismiss();

        // one out, the other in, saved: the home tools follow
        row(tools, R.id.frequentlyToolsRecyclerView, "Next Train").findViewById(R.id.operateBtn).performClick();
        idle();
        row(tools, R.id.allToolsRecyclerView, "Traffic News").findViewById(R.id.operateBtn).performClick();
        idle();
        find(tools.findViewById(R.id.bottomButton), tools.getString(R.string.v3_storage)).performClick();
        idle();
        View home = menu.findViewById(R.id.frequentlyToolsRv);
        assertNotNull(find(home, "Traffic News"));
        assertNull(find(home, "Next Train"));
    }
}

package com.fenbetec.mtrmobile.v3.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog;
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler;
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.LoyaltyMenuFragment;
import com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial.InAppHomeTutorialFragment;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.RideMenuFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen: a tap on a bottom tab shows its page, back goes home, and back at home asks before leaving; on the
 * first visit the welcome pages and the home tutorial, and the trip planner tutorial on the first visit of the ride tab;
 * a guest's points tab holds the guest card, whose button opens the join / log in dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void tabsShowTheirPagesAndBackGoesHomeThenAsks() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ViewPager2 pages = menu.findViewById(R.id.viewPager);

        menu.findViewById(R.id.rideTab).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("f1") instanceof RideMenuFragment);

        menu.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, pages.getCurrentItem());

        menu.findViewById(R.id.pointTab).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("f2") instanceof LoyaltyMenuFragment);
        menu.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, pages.getCurrentItem());

        menu.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        assertEquals(menu.getString(R.string.Label_LeaveApp), ((TextView) leave.findViewById(R.id.dialogTitle)).getText().toString());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void aGuestsPointsTabShowsTheGuestCardWhoseButtonOpensTheJoinDialog() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        menu.findViewById(R.id.pointTab).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View register = menu.findViewById(R.id.btnRegister);
        assertTrue(register.isShown() && register.getHeight() > 0 && menu.findViewById(R.id.ivNonMemberCard).getHeight() > 0);
        assertFalse(menu.findViewById(R.id.cl_member_card).isShown());
        register.performClick();
        assertEquals(LSLoyaltyDialog.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstVisitShowsTheWelcomeAndTheHomeTutorialThenTheTripPlannerTutorial() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("InAppWelcomePageFragment").isVisible());
        menu.findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(menu.getString(R.string.v3_in_app_home_tutorial_title_step1), ((TextView) menu.findViewById(R.id.tv_next)).getText().toString());
        for (int step = 2; step <= 5; step++) {
            menu.getSupportFragmentManager().findFragmentByTag("InAppHomeTutorialFragment").requireView().findViewById(R.id.btn_next).performClick();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertTrue(menu.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof InAppHomeTutorialFragment));
        assertTrue(TutorialCacheHandler.Companion.getInstance().isHomeTutorialFinished());

        menu.findViewById(R.id.rideTab).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("InAppTripPlannerTutorialFragment").isVisible());
    }
}

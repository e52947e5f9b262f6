package com.fenbetec.mtrmobile.v3.ui.redemption;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.counter_earn.LSCounterEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.earn_point.stamp_card_earn.LSStampEarnDialog;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity;
import com.fenbetec.mtrmobile.lifestyle.rate.view.LSInAppRatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stamp page opened after a promotion code (from the stamp earn dialog's card) asks for a rating; "Never"
 * is kept for this version of the app, so the page opened so again asks no more. The points page opened by the points
 * earned dialog's view button asks too.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    private static Activity stampPageAfterPromotionCode() throws Exception {
        Intent earned = new Intent(RuntimeEnvironment.getApplication(), LSStampEarnDialog.class).putExtra("KEY_STAMPS", "1")
                .putExtra("KEY_STAMP_NAME", "Mall stamp card").putExtra("KEY_STAMP_PROGRAM_ID", "SCP001").putExtra("KEY_IS_FROM_PRO_CODE", true);
        Activity dialog = Robolectric.buildActivity(LSStampEarnDialog.class, earned).setup().get();  // as the promotion code page opens it
        dialog.findViewById(R.id.btn_view).performClick();  // its card to the stamp page
        return Robolectric.buildActivity(V3RewardsStampListActivity.class, RewardsPages.started(dialog, V3RewardsStampListActivity.class).intent).setup().get();
    }

    @Test
    public void neverIsKeptForThisVersion() throws Exception {
        RewardsPages.signIn();
        Activity stamps = stampPageAfterPromotionCode();
        Intent rating = RewardsPages.started(stamps, LSInAppRatingDialog.class).intent;
        LSInAppRatingDialog dialog = Robolectric.buildActivity(LSInAppRatingDialog.class, rating).setup().get();
        RewardsPages.await(dialog, "Never").performClick();
        assertTrue(dialog.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (Shadows.shadowOf(stamps).getNextStartedActivity() != null) {
            continue;  // what the first page started before
        }

        Activity again = stampPageAfterPromotionCode();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Intent next; (next = Shadows.shadowOf(again).getNextStartedActivity()) != null; ) {
            assertTrue(!LSInAppRatingDialog.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void pointsPageAfterPromotionCodePointsAsks() throws Exception {
        RewardsPages.signIn();
        Intent earned = new Intent(RuntimeEnvironment.getApplication(), LSCounterEarnDialog.class).putExtra("KEY_POINTS_EARNED", "50")
                .putExtra("KEY_REWARD_TYPE", 2).putExtra("KEY_IS_FROM_PRO_CODE", true);
        Activity dialog = Robolectric.buildActivity(LSCounterEarnDialog.class, earned).setup().get();  // as the promotion code page opens it
        dialog.findViewById(R.id.btn_view).performClick();
        Activity points = Robolectric.buildActivity(LSProfilePointActivity.class, RewardsPages.started(dialog, LSProfilePointActivity.class).intent).setup().get();
        RewardsPages.started(points, LSInAppRatingDialog.class);
    }
}

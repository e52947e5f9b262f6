package com.fenbetec.mtrmobile.OblaLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Traffic news against the stand-in server: the alert feed that the helper's config names is read, its normal service
 * message shows with the remark item beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class MTROblaLioMainPageTest {

    @Test
    public void theNormalServiceMessageAndItsRemarkShow() throws Exception {
        MTROblaLioMainPage page = Robolectric.buildActivity(MTROblaLioMainPage.class).setup().get();
        TextView message = page.findViewById(R.id.traffic_msg);
        for (int step = 0; step < 150 && message.getText().length() == 0; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals("Train services on all lines are normal.", message.getText().toString());
        assertTrue(page.findViewById(R.id.lin_normal).isShown());
        assertEquals("Tai Wai station exit B is closed for works until 18:00.",
                ((TextView) page.findViewById(R.id.traffic_remark_text)).getText().toString());
    }
}

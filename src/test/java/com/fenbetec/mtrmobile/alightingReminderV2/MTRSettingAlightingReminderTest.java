package com.fenbetec.mtrmobile.alightingReminderV2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alightingReminderV2.Layout.MTRSettingAlightingReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alighting reminder's settings: the choice tapped and saved is the one checked on reopening. */
@RunWith(RobolectricTestRunner.class)
public class MTRSettingAlightingReminderTest {

    @Test
    public void theSavedChoiceIsKeptOnReopening() {
        MTRSettingAlightingReminder page = Robolectric.buildActivity(MTRSettingAlightingReminder.class).setup().get();
        assertTrue(((RadioButton) page.findViewById(R.id.one_station)).isChecked());
        assertFalse(page.findViewById(R.id.saveBtn).isEnabled());
        page.findViewById(R.id.two_station).performClick();
        assertTrue(page.findViewById(R.id.saveBtn).performClick());
        assertFalse(page.findViewById(R.id.saveBtn).isEnabled());

        MTRSettingAlightingReminder reopened = Robolectric.buildActivity(MTRSettingAlightingReminder.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.two_station)).isChecked());
        assertFalse(((RadioButton) reopened.findViewById(R.id.one_station)).isChecked());
    }
}

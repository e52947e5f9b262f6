package com.fenbetec.mtrmobile.AlightingReminder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.fenbetec.mtrmobile.AlightingReminder.AlightingReminderConfig.AlertType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlightingReminderConfigTest {
	@Test
	public void theChosenAlertIsReadBackAndOneStationBeforeIsTheDefault() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(AlertType.ARRIVE_AND_ONE_STATION_BEFORE, AlightingReminderConfig.getARRAlertType(context));
		AlightingReminderConfig.setARRAlertType(context, AlertType.ARRIVE_AND_TWO_STATION_BEFORE);
		assertEquals(AlertType.ARRIVE_AND_TWO_STATION_BEFORE, AlightingReminderConfig.getARRAlertType(context));
	}
}

package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LSMinoLixAdditionalDataAPIResponseTest {
	@Test
	public void busStopDetailsPreferTheHtmlTextsAndFallBackWhenEmpty() {
		LSMinoLixAdditionalDataAPIResponse response = new Gson().fromJson("{\"Notice\":\"n\",\"Notice_html\":\"<b>n</b>\","
				+ "\"FareRemark\":\"f\",\"FareRemark_html\":\"\",\"ServiceTimeRemark\":\"s\","
				+ "\"Fares\":[{\"Type\":\"Adult\",\"Label\":\"A\",\"Octopus\":6.5,\"Cash\":7}]}",
				LSMinoLixAdditionalDataAPIResponse.class);
		assertEquals("<b>n</b>", response.getNotice());
		assertEquals("f", response.getFareRemark());
		assertEquals("s", response.getServiceTimeRemark());
		assertEquals(1, response.getFares().size());
	}
}

package com.brabeto.tpqr.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TPQRMobileSDKUtilsTest {
	@Test
	public void ticketRecordsAreAppendedUnderHashedNames() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TPQRMobileSDKUtils.writeToFile(context, "first", "qr/log", "tickets");
		TPQRMobileSDKUtils.writeToFile(context, "second", "qr/log", "tickets");
		String dir = TPQRMobileSDKUtils.str2Md5("qr", 20) + "/" + TPQRMobileSDKUtils.str2Md5("log", 20);
		assertEquals(dir, TPQRMobileSDKUtils.getCustomDirectoryPath(context, "qr/log", false));
		File file = new File(context.getFilesDir(), dir + "/" + TPQRMobileSDKUtils.str2Md5("tickets", 20));
		assertEquals("first\r\nsecond\r\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void md5IsLowercaseHexCutToTheAskedLength() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", TPQRMobileSDKUtils.str2Md5("abc", 0));
		assertEquals("900150983cd24fb0d696", TPQRMobileSDKUtils.str2Md5("abc", 20));
	}

	@Test
	public void saleIdKeyDropsSymbolsKeepsTenCharsAndLowercases() {
		assertEquals("ab1234567_", TPQRMobileSDKUtils.getSaleIdLocalFileKey("AB-12 34.567_89X"));
	}

	@Test
	public void listsSplitIntoFullChunksAndAShorterLastOne() {
		List<List<Integer>> parts = TPQRMobileSDKUtils.getSplitList(3, Arrays.asList(1, 2, 3, 4, 5, 6, 7));
		assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(4, 5, 6), Arrays.asList(7)), parts);
	}

	@Test
	public void tenthsBecomeYuanWithOneDecimal() {
		assertEquals(123.4f, TPQRMobileSDKUtils.branchToYuan(1234f), 0f);
	}
}

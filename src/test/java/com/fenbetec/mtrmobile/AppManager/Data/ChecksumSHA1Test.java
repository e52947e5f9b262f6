package com.fenbetec.mtrmobile.AppManager.Data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChecksumSHA1Test {
	private static final String SHA1_OF_ABC = "A9993E364706816ABA3E25717850C26C9CD0D89D";

	@Test
	public void aDatabaseFileIsCheckedByItsUppercaseSha1() throws Exception {
		File db = File.createTempFile("E_db", ".db");
		db.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(db)) {
			out.write("abc".getBytes("ISO-8859-1"));
		}
		assertEquals(SHA1_OF_ABC, ChecksumSHA1.getFileSHA1Checksum(db.getPath()));
		assertEquals(SHA1_OF_ABC, ChecksumSHA1.getStringSHA1Checksum("abc"));
	}

	@Test
	public void aMissingFileGivesAnEmptyChecksumAndLowBytesKeepTheirZero() {
		assertEquals("", ChecksumSHA1.getFileSHA1Checksum(new File("/nonexistent/E_db.db").getPath()));
		assertEquals("0AFF", ChecksumSHA1.getHexString(new byte[] {0x0A, (byte) 0xFF}));
	}
}

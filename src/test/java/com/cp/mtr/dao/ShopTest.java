package com.cp.mtr.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopTest {
	private static Shop read(int columns) {
		String[] names = new String[columns];
		Object[] row = new Object[columns];
		for (int i = 0; i < columns; i++) {
			names[i] = "c" + i;
			row[i] = "v" + i;
		}
		row[3] = "A&amp;B";
		MatrixCursor cursor = new MatrixCursor(names);
		cursor.addRow(row);
		cursor.moveToFirst();
		Shop shop = new Shop();
		shop.setDataFromCursor(cursor);
		return shop;
	}

	@Test
	public void aFullShopRowCarriesTheChineseExitAndTheNewFlags() {
		Shop shop = read(21);
		assertEquals("A&B", shop.getNAME_CHI());
		assertEquals("v10", shop.getNEAREST_EXIT_CHI());
		assertEquals("v11", shop.getBUSINESS_HOUR());
		assertEquals("v17", shop.getPHOTO_URL());
		assertEquals("v20", shop.getIS_ACCEPT_CASH_COUPON());
	}

	@Test
	public void aShortShopRowShiftsColumnsAndFallsBackToTheExit() {
		Shop shop = read(17);
		assertEquals("v9", shop.getNEAREST_EXIT_CHI());
		assertEquals("v10", shop.getBUSINESS_HOUR());
		assertEquals("v16", shop.getPHOTO_URL());
		assertNull(shop.getIS_NEW());
	}
}

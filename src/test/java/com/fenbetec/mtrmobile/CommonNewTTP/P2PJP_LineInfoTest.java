package com.fenbetec.mtrmobile.CommonNewTTP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenbetec.mtrmobile.R;

import org.junit.Test;

public class P2PJP_LineInfoTest {
	@Test
	public void sharedAirportExpressStationsMapBothWaysAndOthersPassThrough() {
		String[][] pairs = {{"44", "39"}, {"45", "40"}, {"46", "42"}};
		for (String[] pair : pairs) {
			assertEquals(pair[1], P2PJP_LineInfo.AELtoTCL(pair[0]));
			assertEquals(pair[0], P2PJP_LineInfo.TCLtoAEL(pair[1]));
		}
		assertEquals("47", P2PJP_LineInfo.AELtoTCL("47"));
		assertTrue(P2PJP_LineInfo.isCentralOrHongKong("39"));
		assertFalse(P2PJP_LineInfo.isAELNonTCL("44"));
	}

	@Test
	public void lineCodesResolveWithTheirAliasesAndUnknownsGiveZero() {
		assertEquals(P2PJP_LineInfo.getHRLineColor("AEL"), P2PJP_LineInfo.getHRLineColor("AIR"));
		assertNotEquals(0, P2PJP_LineInfo.getHRLineColor("AIR"));
		assertEquals(R.drawable.mtr_push_setting_line_marked_erl, P2PJP_LineInfo.getCyraNiaLineIcon("EAL"));
		assertNotEquals(0, P2PJP_LineInfo.getCyraNiaLineIcon("LR"));
		assertEquals(0, P2PJP_LineInfo.getCyraNiaImage("LR"));
		assertEquals(0, P2PJP_LineInfo.getObmeRoImage("614p"));
	}
}

package com.fenbetec.mtrmobile.tools;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CJKTextUtilsTest {
	@Test
	public void searchKeywordsGetTheirBig5VariantsEverywhere() {
		assertEquals("\u6236\u53e3\u6236\u6236", CJKTextUtils.convertToBig5Variants("\u6237\u53e3\u6238\u6237"));
	}

	@Test
	public void listEntriesAreSwappedOnlyWhenWholeAndCharsMayGrowToAPair() {
		assertEquals(Arrays.asList("\u6236", "\u6237\u53e3"),
				CJKTextUtils.convertToBig5Variants(Arrays.asList("\u6237", "\u6237\u53e3")));
		assertEquals("\ud854\udc55", CJKTextUtils.convertToBig5Variants('\u6637'));
		assertEquals("x", CJKTextUtils.convertToBig5Variants('x'));
	}
}

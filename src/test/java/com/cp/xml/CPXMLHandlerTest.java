package com.cp.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cp.mtr.dao.MTRVersionCheck;

import android.app.Application;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the parser needs no app; MTRMobileApplication isn't in the build yet
public class CPXMLHandlerTest {
	private static CPXMLHandler parse(String xml, List<String> clause, String endNode, boolean list) throws Exception {
		CPXMLHandler handler = new CPXMLHandler(MTRVersionCheck.class.getName(), clause, endNode, list);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		return handler;
	}

	@Test
	public void fillsTheDaoThroughItsSettersTextAndAttributes() throws Exception {
		MTRVersionCheck check = (MTRVersionCheck) parse("<version><is_upgrade_required>Y</is_upgrade_required>"
				+ "<mtr_jp ver=\"12\" empty=\"\">jp.zip</mtr_jp></version>", null, "version", false).getParsedData();
		assertEquals("Y", check.getIs_upgrade_required());
		assertEquals("jp.zip", check.getMtr_jp());
		assertEquals("12", check.getMtr_jp_attribute().get("ver"));
		assertNull(check.getMtr_jp_attribute().get("empty"));
	}

	@Test
	public void criteriaHoldBackEverythingBeforeThemAndEndAtTheEndNode() throws Exception {
		MTRVersionCheck check = (MTRVersionCheck) parse("<root><mtr_jp>0</mtr_jp><app><mtrclub>new</mtrclub></app>"
				+ "<end/><jplanner>2</jplanner></root>", Arrays.asList("app"), "end", false).getParsedData();
		assertNull(check.getMtr_jp());
		assertEquals("new", check.getMtrclub());
		assertNull(check.getJplanner());
	}

	@Test
	public void aListGetsOneRecordPerEndNode() throws Exception {
		List records = parse("<all><rec><mtrclub>a</mtrclub></rec><rec><mtrclub>b</mtrclub></rec></all>", null, "rec", true)
				.getParsedDataInList();
		assertEquals(2, records.size());
		assertEquals("a", ((MTRVersionCheck) records.get(0)).getMtrclub());
		assertEquals("b", ((MTRVersionCheck) records.get(1)).getMtrclub());
	}

	@Test
	public void anIndentedListGivesEachRecordItsOwnText() throws Exception {
		List records = parse("<all>\n  <rec><mtrclub>a</mtrclub></rec>\n  <rec><mtrclub>b</mtrclub></rec>\n</all>", null, "rec", true)
				.getParsedDataInList();
		assertEquals("b", ((MTRVersionCheck) records.get(1)).getMtrclub());
	}
}

package com.fenbetec.mtrmobile.OblaLio.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class LineStatusXmlHandlerTest {
	private static List parse(String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		LineStatusXmlHandler handler = new LineStatusXmlHandler();
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		return handler.getLines();
	}

	@Test
	public void trafficNewsConfigGivesOneTrimmedStatusPerLineInOrder() throws Exception {
		List lines = parse("<lines><line><line_code> TWL </line_code><STATUS>red</STATUS><url_en>e</url_en>"
				+ "<url_tc>t</url_tc></line><line><line_code>ISL</line_code><status>green</status></line></lines>");
		assertEquals(2, lines.size());
		LineStatus first = (LineStatus) lines.get(0);
		assertEquals("TWL", first.getLine_code());
		assertEquals("red", first.getStatus());
		assertEquals("e", first.getUrl_en());
		assertEquals("t", first.getUrl_tc());
		assertEquals("ISL", ((LineStatus) lines.get(1)).getLine_code());
		assertNull(((LineStatus) lines.get(1)).getUrl_en());
	}

	@Test
	public void aDocumentWithoutLinesGivesNoList() throws Exception {
		assertNull(parse("<lines><LINE></LINE></lines>"));
	}
}

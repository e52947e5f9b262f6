package com.fenbetec.mtrmobile.OblaLio.controls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects each line element into a list of RYGLineStatus.
 */
public class RYGLineStatusHandler extends DefaultHandler {

	private static final String TAG = RYGLineStatusHandler.class.getName();

	private static final String LINE = "line";
	private static final String LINE_CODE = "line_code";
	private static final String URL_TC = "url_tc";
	private static final String URL_EN = "url_en";
	private static final String STATUS = "status";

	private String cData = "";
	List<RYGLineStatus> RYGLineStatusList;
	RYGLineStatus lineStatus;

	/*
	 * Called each time the parser encounters an XML tag.
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// The line tag is matched case-sensitively, unlike its child tags. The list is created
		// lazily, so it stays null when no line element appears.
		if (localName.equals(LINE)) {
			if (RYGLineStatusList == null) {
				RYGLineStatusList = new ArrayList<RYGLineStatus>();
			}
			lineStatus = new RYGLineStatus();
		}
	}

	/*
	 * Called each time the parser finds plain character data. This data may
	 * occur with or without tags and may have extra spaces or line returns Make
	 * sure to trim the text with .trim()!
	 */
	public void characters(char[] ch, int start, int length) {
		char[] tempChar;
		if (ch == null) {
			tempChar = new char[0];
		} else {
			tempChar = Arrays.copyOf(ch, ch.length);
		}
		// Text may arrive in several pieces, so they are appended until the end tag.
		cData = cData + new String(tempChar).substring(start, start + length);
	}

	/*
	 * Called each time the parser encounters an end-tag.
	 */
	public void endElement(String uri, String localName, String qName) {
		cData = cData.trim();
		// Child tags outside any line throw NullPointerException before the first one. After a
		// line has closed, they overwrite the object already added to the list.
		if (localName.equals(LINE)) {
			RYGLineStatusList.add(lineStatus);
		} else if (localName.equalsIgnoreCase(LINE_CODE)) {
			lineStatus.setLine_code(cData);
		} else if (localName.equalsIgnoreCase(URL_TC)) {
			lineStatus.setUrl_tc(cData);
		} else if (localName.equalsIgnoreCase(URL_EN)) {
			lineStatus.setUrl_en(cData);
		} else if (localName.equalsIgnoreCase(STATUS)) {
			lineStatus.setStatus(cData);
		}
		cData = "";
	}

	/**
	 * Returns null when the document had no line element.
	 */
	public List<RYGLineStatus> getRYGLineStatusList() {
		return RYGLineStatusList;
	}
}

/*
 * Pulls the text of point elements out of an XML string with an XmlPullParser, in three variants
 * that differ in which element bounds the scan and whether an fc_content region gates collection.
 * Each method walks the events once, keeping a section flag set by the opening start tag and, in
 * the first two, a content flag switched by fc_content versus n_content or szn_content start tags.
 * A point counts only when its very next event is text. Parse or read failures are logged through
 * LogUtil2.logErrorMessage, and the list built so far is returned.
 */
package utilV2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlPointParser {

	/**
	 * Only a startTagName element whose route attribute equals route opens a section, and sections
	 * are tried in document order until one yields points. Example: with sections for route A then
	 * B and B requested, A leaves canGet false, its end tag resets the flags, and B's points are
	 * returned at B's end tag. A null route never matches, giving an empty list.
	 */
	public static List<String> parseRoutePoints(String startTagName, String route, String xmlString) {
		List<String> contents = new ArrayList<String>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xmlString));
			int eventType = parser.getEventType();
			int eventTypeGet = eventType;

			boolean f = false;
			boolean canGet = false;

			do {
				// a matching section that yielded nothing does not stop the scan
				if (eventTypeGet == XmlPullParser.END_TAG && parser.getName().equals(startTagName)) {
					// The end tag of every startTagName element lands here, whether its route
					// matched or not; breaking returns the first section that yielded points.
					if (!contents.isEmpty()) {
						break;
					}
					canGet = false;
					f = false;
				}

				if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals(startTagName)
						&& parser.getAttributeValue(null, "route") != null
						&& parser.getAttributeValue(null, "route").equals(route)) {
					canGet = true;
				}

				if (canGet) {
					// points are only collected inside fc_content; n_content and szn_content end it
					if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("fc_content")) {
						// Closing fc_content does not clear f; only an n_content or szn_content
						// start tag, or the end of the section, does.
						f = true;
					} else if ((eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("n_content"))
							|| (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("szn_content"))) {
						f = false;
					}
					if (f) {
						if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("point")) {
							// This consumes the point's text event, and the parser.next at the
							// loop bottom moves past it; an empty point yields an end tag and adds
							// nothing.
							eventTypeGet = parser.next();
							if (eventTypeGet == XmlPullParser.TEXT) {
								// Text is added as the parser reports it, without trimming.
								contents.add(parser.getText());
							}
						}
					}
				}
				eventTypeGet = parser.next();
			} while (eventTypeGet != XmlPullParser.END_DOCUMENT);
		} catch (XmlPullParserException e) {
			LogUtil2.logErrorMessage("AppXmlPullParser", e.getMessage());
		} catch (IOException e) {
			LogUtil2.logErrorMessage("AppXmlPullParser", e.getMessage());
		}

		return contents;
	}

	/**
	 * Any startTagName element opens the section whatever its attributes, and the first
	 * startTagName end tag ends the scan even when nothing was collected.
	 */
	public static List<String> parseSectionPoints(String startTagName, String xmlString) {
		List<String> contents = new ArrayList<String>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xmlString));
			int eventType = parser.getEventType();
			int eventTypeGet = eventType;

			boolean f = false;
			boolean canGet = false;

			do {
				if (eventTypeGet == XmlPullParser.END_TAG && parser.getName().equals(startTagName)) {
					break;
				}

				if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals(startTagName)) {
					canGet = true;
				}

				if (canGet) {
					// points are only collected inside fc_content; n_content and szn_content end it
					if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("fc_content")) {
						f = true;
					} else if ((eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("n_content"))
							|| (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("szn_content"))) {
						f = false;
					}
					if (f) {
						if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("point")) {
							eventTypeGet = parser.next();
							if (eventTypeGet == XmlPullParser.TEXT) {
								contents.add(parser.getText());
							}
						}
					}
				}
				eventTypeGet = parser.next();
			} while (eventTypeGet != XmlPullParser.END_DOCUMENT);
		} catch (XmlPullParserException e) {
			LogUtil2.logErrorMessage("AppXmlPullParser", e.getMessage());
		} catch (IOException e) {
			LogUtil2.logErrorMessage("AppXmlPullParser", e.getMessage());
		}

		return contents;
	}

	/**
	 * Collects every point inside the first startTagName element with no fc_content gating, so
	 * points under n_content or szn_content are included too.
	 */
	public static List<String> parsePoints(String startTagName, String xmlString) {
		List<String> contents = new ArrayList<String>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(xmlString));
			int eventType = parser.getEventType();
			int eventTypeGet = eventType;

			boolean canGet = false;

			do {
				if (eventTypeGet == XmlPullParser.END_TAG && parser.getName().equals(startTagName)) {
					break;
				}

				if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals(startTagName)) {
					canGet = true;
				}

				if (canGet) {
					if (eventTypeGet == XmlPullParser.START_TAG && parser.getName().equals("point")) {
						eventTypeGet = parser.next();
						if (eventTypeGet == XmlPullParser.TEXT) {
							contents.add(parser.getText());
						}
					}
				}
				eventTypeGet = parser.next();
			} while (eventTypeGet != XmlPullParser.END_DOCUMENT);
		} catch (XmlPullParserException e) {
			LogUtil2.logErrorMessage("AppXmlPullParser", e.getMessage());
		} catch (IOException e) {
			LogUtil2.logErrorMessage("AppXmlPullParser", e.getMessage());
		}

		return contents;
	}
}

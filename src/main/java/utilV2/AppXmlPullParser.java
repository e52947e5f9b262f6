/*
 * Scans XML strings with a pull parser and collects the text of point elements found inside a
 * chosen section. Each method keeps flags that switch on at the section's start tag. Two of them
 * also switch on at an fc_content start tag and off at n_content or szn_content, and only points
 * seen while the flags are on are kept. Parse or read errors are logged, and the points gathered
 * so far are returned.
 */
package utilV2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

abstract public class AppXmlPullParser {

    /**
     * route names the section tag and specifyRoute the value its route attribute must have. With
     * route "sec" and specifyRoute "1", <sec
     * route="1"><fc_content><point>A</point></fc_content><n_content><point>B</point></n_content></sec>
     * yields ["A"].
     */
    public static List parseRouteSection(String route, String specifyRoute, String xmlStr) {
        List<String> routeTime = new ArrayList<>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlStr));

            int eventType = parser.getEventType();
            boolean hadSpecify = false;
            boolean hasFcContent = false;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // a closing section tag only ends the search once some points have been collected
                if (eventType == XmlPullParser.END_TAG && parser.getName().equals(route)) {
                    if (!routeTime.isEmpty())
                        break;
                    else {
                        // Resetting both flags here keeps a matched section that gave no
                        // fc_content points from leaving collection switched on in later sections.
                        hadSpecify = false;
                        hasFcContent = false;
                        eventType = parser.next();
                        continue;
                    }
                }

                if (eventType == XmlPullParser.START_TAG && parser.getName().equals(route)) {
                    String val = parser.getAttributeValue(null, "route");
                    // A section whose attribute does not match leaves hadSpecify as it was; it is
                    // cleared only at a section end tag.
                    if (val != null && val.equals(specifyRoute)) {
                        hadSpecify = true;
                    }
                }

                if (hadSpecify) {
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("fc_content")) {
                        hasFcContent = true;
                    } else if ((eventType == XmlPullParser.START_TAG && parser.getName().equals("n_content"))
                            || (eventType == XmlPullParser.START_TAG && parser.getName().equals("szn_content"))) {
                        hasFcContent = false;
                    }

                    if (hasFcContent) {
                        // The next() call in the condition runs only for a point start tag and
                        // moves the parser onto its text. If the point is empty, next() returns
                        // END_TAG and nothing is added.
                        if (eventType == XmlPullParser.START_TAG && parser.getName().equals("point")
                                && parser.next() == XmlPullParser.TEXT) {
                            routeTime.add(parser.getText());
                        }
                    }
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            AppLogger.logErrorMessage("AppXmlPullParser", e.getMessage());
        } catch (IOException e) {
            AppLogger.logErrorMessage("AppXmlPullParser", e.getMessage());
        }
        return routeTime;
    }

    /**
     * Collects fc_content points from the first element named key. The loop condition stops at the
     * first end tag with that name, so later elements with the same name are never read; with no
     * such element the result is empty.
     */
    public static List parseTagSection(String key, String xmlStr) {

        List<String> tag = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlStr));
            int eventType = parser.getEventType();

            boolean isStartReadPoint = false;
            boolean isStartReadContent = false;

            while (eventType != XmlPullParser.END_DOCUMENT && (eventType != XmlPullParser.END_TAG || !parser.getName().equals(key))) {
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals(key)) {
                    isStartReadContent = true;
                }

                if (isStartReadContent) {

                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("fc_content")) {
                        isStartReadPoint = true;
                    } else if ((eventType == XmlPullParser.START_TAG && parser.getName().equals("n_content"))
                            || (eventType == XmlPullParser.START_TAG && parser.getName().equals("szn_content"))) {
                        isStartReadPoint = false;
                    }

                    if (isStartReadPoint) {

                        if (eventType == XmlPullParser.START_TAG && parser.getName().equals("point")
                                && parser.next() == XmlPullParser.TEXT) {
                            tag.add(parser.getText());
                        }
                    }
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            AppLogger.logErrorMessage("AppXmlPullParser", e.getMessage());
        } catch (IOException e) {
            AppLogger.logErrorMessage("AppXmlPullParser", e.getMessage());
        }
        return tag;
    }

    /**
     * Keeps every point text inside the first key element, with no fc_content filter, e.g.
     * <k><x><point>A</point></x><point>B</point></k> yields ["A","B"].
     */
    public static List parsePoints(String key, String xmlStr) {
        List<String> points = new ArrayList<>();
        boolean isStartReadContent = false;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlStr));
            int eventType = parser.getEventType();


            while (eventType != XmlPullParser.END_DOCUMENT && (eventType != XmlPullParser.END_TAG || !parser.getName().equals(key))) {
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals(key)) {
                    isStartReadContent = true;
                }

                if (isStartReadContent) {
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("point")
                            && parser.next() == XmlPullParser.TEXT) {
                        points.add(parser.getText());
                    }
                }


                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            AppLogger.logErrorMessage("AppXmlPullParser", e.getMessage());
        } catch (IOException e) {
            AppLogger.logErrorMessage("AppXmlPullParser", e.getMessage());
        }
        return points;
    }
}

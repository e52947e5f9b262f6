/*
 * Collects the text of type, msg_tc, msg_en, url_tc and url_en end tags from a SAX parse into the
 * parallel lists of one OblaLioXML, then picks a single item index from them. The parser drives
 * startElement, characters and endElement, which share cData as the text buffer between end tags.
 * After parsing, getData returns the result; selectItemType or selectSmallItem then sets minIndex,
 * and until one of them runs getMinIndex returns 0.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import Util.LogUtil;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that fills one OblaLioXML from the five item tags. The lists are parallel, so
 * index i matches across them only when every item carries all five tags.
 */
public class MTROblaLioHandler extends DefaultHandler {
    private static final String TAG = "MTROblaLioHandler";

    private static final String TYPE = "type";
    private static final String MSG_TC = "msg_tc";
    private static final String MSG_EN = "msg_en";
    private static final String URL_TC = "url_tc";
    private static final String URL_EN = "url_en";

    /**
     * Text gathered since the last end tag; endElement trims it, files it and resets it, so
     * whitespace before a child tag is dropped by the trim.
     */
    private String cData = "";
    private OblaLioXML oblaLioXML;

    public Document doc;

    public OblaLioXML getData() {
        return oblaLioXML;
    }

    /*
     * Called each time the parser encounters an XML tag.
     */
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) {
        // Each itemsListRSS start replaces the earlier result. Until one is seen, oblaLioXML
        // is null, and endElement on any of the five tags throws NullPointerException.
        if (localName.equalsIgnoreCase("itemsListRSS")) {
            oblaLioXML = new OblaLioXML();
        }
    }

    /*
     * Called each time the parser finds plain character data. This data may
     * occur with or without tags and may have extra spaces or line returns Make
     * sure to trim the text with .trim()!
     */
    public void characters(char[] ch, int start, int length) {
        // Copies the whole buffer, then appends only the slice from start to start + length,
        // because one element's text can arrive over several calls; with a null buffer the
        // substring throws unless start and length are both 0.
        char[] tempChar;
        if (ch == null) {
            tempChar = new char[0];
        } else {
            tempChar = Arrays.copyOf(ch, ch.length);
        }
        cData = cData + new String(tempChar).substring(start, start + length);
    }

    /*
     * Called each time the parser encounters an end-tag.
     */
    public void endElement(String uri, String localName, String qName) {
        cData = cData.trim();
        // Matching ignores the case of the local name; any other end tag, such as an item close,
        // adds nothing but still clears cData.
        if (localName.equalsIgnoreCase(TYPE)) {
            oblaLioXML.type.add(cData);
        } else if (localName.equalsIgnoreCase(MSG_TC)) {
            oblaLioXML.msg_tc.add(cData);
        } else if (localName.equalsIgnoreCase(MSG_EN)) {
            oblaLioXML.msg_en.add(cData);
        } else if (localName.equalsIgnoreCase(URL_TC)) {
            oblaLioXML.url_tc.add(cData);
        } else if (localName.equalsIgnoreCase(URL_EN)) {
            oblaLioXML.url_en.add(cData);
        }
        cData = "";
    }

    /**
     * Parallel lists of item fields, where index i is one item; key is created empty and nothing
     * here adds to it.
     */
    public static class OblaLioXML implements Serializable {
        private static final long serialVersionUID = 1L;
        private static final String TAG = "OblaLioXML";

        public static final Integer RED_ALERT = 1;
        public static final Integer BLUE_ALERT = 2;
        public static final Integer NORAML_ALERT = 3;
        /**
         * Type value of the item that carries the line status URLs, compared by exact string
         * equality.
         */
        public static final String RYG_LINE_STATUS_TYPE = "101";

        public ArrayList<String> type;
        public ArrayList<Integer> key;
        public ArrayList<String> msg_tc;
        public ArrayList<String> msg_en;
        public ArrayList<String> url_tc;
        public ArrayList<String> url_en;

        /**
         * Stays 0 until a select method runs.
         */
        int minIndex = 0;

        public OblaLioXML() {
            super();
            type = new ArrayList<String>();
            key = new ArrayList<Integer>();
            msg_tc = new ArrayList<String>();
            msg_en = new ArrayList<String>();
            url_tc = new ArrayList<String>();
            url_en = new ArrayList<String>();

        }

        public int getMinIndex() {
            // Index picked by selectItemType or selectSmallItem.
            LogUtil.Info(TAG, "get the type = " + type.get(minIndex));
            return minIndex;
        }

        /**
         * Chooses the first item whose numeric type equals selectType and whose Chinese or English
         * message contains msg or is contained in it, else falls back to selectSmallItem; a null
         * or empty msg always falls back.
         */
        public void selectItemType(int selectType, String msg) {
            boolean findType = false;
            String TestTag = "selectItemType";
            LogUtil.Info(TAG, TestTag + " selectType = " + selectType
                    + " msg = " + msg + " getCount() = "
                    + getCount());
            for (int i = 0; i < getCount(); i++) {
                // Throws NumberFormatException when a type text is not an integer.
                int t = Integer.parseInt(type.get(i));
                LogUtil.Info(TAG, TestTag + " t = " + t
                        + " msgtc.get(i) = " + msg_tc.get(i));
                if (t == selectType && !TextUtils.isEmpty(msg)) {
                    // Containment is checked both ways, so an item with an empty message matches
                    // any non-empty msg, and msg "Delay" matches the message "Delay on line".
                    if (msg_tc.get(i).contains(msg) || msg.contains(msg_tc.get(i))
                            || msg_en.get(i).contains(msg) || msg.contains(msg_en.get(i))) {
                        LogUtil.Info(TAG, TestTag
                                + " find the type = " + type.get(i)
                                + " msg_tc.get(i) = " + msg_tc.get(i));
                        minIndex = i;
                        return;
                    }
                }
            }
            // Reached only when no item matched, since a match returns early.
            if (!findType) {
                selectSmallItem();
            }
        }

        public void selectSmallItem() {
            LogUtil.Info(TAG, "select the small item");
            // Picks the first item with the lowest type below 99; types 3, 1, 1 give index 1, and
            // if every type is 99 or more minIndex keeps its earlier value.
            int t = 99;
            for (int i = 0; i < getCount(); i++) {
                int getType = Integer.parseInt(type.get(i));
                if (getType < t) {
                    t = getType;
                    minIndex = i;
                }
            }
        }

        public int getCount() {
            return type.size();
        }

        public void display() {
            for (int i = 0; i < getCount(); i++) {
                LogUtil.Info(TAG, "Display type: " + type.get(i)
                        + " msg_tc: " + msg_tc.get(i) + " msg_en: "
                        + msg_en.get(i) + " url_tc: " + url_tc.get(i)
                        + " url_en: " + url_en.get(i));
            }
        }

        /**
         * True when any item's type is exactly 101.
         */
        public boolean isRYGLineStatusEnabled() {
            boolean result = false;

            for (int i = 0; i < type.size(); i++) {
                if (type.get(i).equals(RYG_LINE_STATUS_TYPE)) {
                    result = true;
                }
            }

            return result;
        }

        /**
         * Returns the English or Chinese URL of the last item of type 101, or an empty string when
         * none exists.
         */
        public String getRYGLineUrl(boolean isEng) {
            String url = "";

            for (int i = 0; i < type.size(); i++) {
                if (type.get(i).equals(RYG_LINE_STATUS_TYPE)) {
                    if (isEng) {
                        url = url_en.get(i);
                    } else {
                        url = url_tc.get(i);
                    }

                }
            }

            return url;
        }
    }
}

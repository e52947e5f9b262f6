/*
 * Parses the alert-list XML into one OblaLioItem, whose parallel lists hold one value per child
 * element. startElement makes a new item on <itemsListRSS>, characters buffers text, and
 * endElement appends the trimmed text to the list named by the closing tag. After parsing, callers
 * take getItem and can call selectItemType or selectSmallItem to set minIndex, which getMinIndex
 * then returns. Every method of the item reads entry i from each list at the same index, so they
 * rely on each entry supplying every field.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import utilV2.LogUtil2;

/**
 * SAX handler that collects the children of an <itemsListRSS> element into one OblaLioItem.
 * Each start of <itemsListRSS> replaces the item, so only the last list in the document is kept.
 */
public class OblaLioControls extends DefaultHandler {
    private OblaLioItem item;
    private String text = "";

    public OblaLioControls() {

    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        // 返回一个char数组的一个副本
        ch = ch == null ? new char[0] : Arrays.copyOf(ch, ch.length);
        text += new String(ch).substring(start, start + length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        text = text.trim();
        // 由于信息之间会不太紧密的耦合,当一个tag不能在于另一个tag中找到所能够处理的东西,所以需要一个信息的点去把握(我这里用的是if...else if);
        if (localName.equalsIgnoreCase("type"))
            item.type.add(text);
        else if (localName.equalsIgnoreCase("msg_tc"))
            item.msg_tc.add(text);
        else if (localName.equalsIgnoreCase("msg_en"))
            item.msg_en.add(text);
        else if (localName.equalsIgnoreCase("url_tc"))
            item.url_tc.add(text);
        else if (localName.equalsIgnoreCase("url_en"))
            item.url_en.add(text);

        // Reset after every end tag, including tags no branch handles, so one element's text never
        // leaks into the next value.
        text = "";
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // 一个标签的出现,指示着一个信息的开始点(<itemsListRSS>出现时,创建一个新的条目集合)
        if (localName.equalsIgnoreCase("itemsListRSS"))
            item = new OblaLioItem();
    }

    public OblaLioItem getItem() {
        return item;
    }

    public static class OblaLioItem implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private static final String TAG = "OblaLioXML";
        public static final Integer RED_ALERT = 1;
        public static final Integer BLUE_ALERT = 2;
        public static final Integer NORAML_ALERT = 3;
        public static final String RYG_LINE_STATUS_TYPE  = "101";

        public ArrayList<String> type;
        public ArrayList<Integer> key;
        public ArrayList<String> msg_tc;
        public ArrayList<String> msg_en;
        public ArrayList<String> url_tc;
        public ArrayList<String> url_en;
        /**
         * Index of the selected entry; it stays 0 until a select method changes it, and
         * selectSmallItem may leave it unchanged.
         */
        int minIndex = 0;

        public OblaLioItem()
        {
            this.type = new ArrayList<String>();
            this.key = new ArrayList<Integer>();
            this.msg_tc = new ArrayList<String>();
            this.msg_en = new ArrayList<String>();
            this.url_tc = new ArrayList<String>();
            this.url_en = new ArrayList<String>();
        }

        public void display()
        {
            for(int i = 0; i < getCount(); i++)
            {
                LogUtil2.logDebug(TAG, "Display type: " + type.get(i) +
                        " msg_tc: " + msg_tc.get(i) +
                        " msg_en: " + msg_en.get(i) +
                        " url_tc: " + url_tc.get(i) +
                        " url_en: " + url_en.get(i));
            }
        }

        /**
         * Picks the first entry whose numeric type equals selectType and whose msg_tc or msg_en
         * either contains msg or is contained in it, storing its index in minIndex. With no match,
         * or with msg null or empty, it falls back to selectSmallItem. For example, msg "Service
         * delay" matches an entry of that type whose msg_en is "delay". A type that is not an
         * integer makes parseInt throw NumberFormatException.
         */
        public void selectItemType(int selectType, String msg)
        {
            LogUtil2.logDebug(TAG, "selectItemType selectType = " + selectType +
                    " msg = " + msg + " getCount() = " + getCount());
            for(int i = 0; i < getCount(); ++i)
            {
                int t = Integer.parseInt(type.get(i));
                LogUtil2.logDebug(TAG, "selectItemType t = " + t +
                        " msgtc.get(i) = " + msg_tc.get(i));
                if(t == selectType)
                {
                    if(!TextUtils.isEmpty(msg))
                        if(msg_tc.get(i).contains(msg) || msg.contains(msg_tc.get(i)) ||
                                msg_en.get(i).contains(msg) || msg.contains(msg_en.get(i)))
                        {
                            LogUtil2.logDebug(TAG, "selectItemType find the type = " + type.get(i) +
                                    " msg_tc.get(i) = " + msg_tc.get(i));
                            minIndex = i;
                            return;
                        }
                }

            }

            selectSmallItem();
        }

        /**
         * Chooses the entry with the smallest numeric type, keeping the first on ties because the
         * test is strict. min_num starts at 99, so only types below 99 can be chosen. Types
         * ["3","1","1"] give minIndex 1, while ["101","99"] leave minIndex at its previous value.
         */
        public void selectSmallItem()
        {
            LogUtil2.logDebug(TAG, "select the small item");
            for (int i = 0, min_num = 99; i < getCount(); i++) {
                int t = Integer.parseInt(type.get(i));
                if (t < min_num) {
                    minIndex = i;
                    min_num = t;
                }
            }
        }

        public int getCount(){ return type.size();}
        /**
         * Only reads the index chosen earlier; logging type.get(minIndex) throws
         * IndexOutOfBoundsException when the item has no entries.
         */
        public int getMinIndex(){
            {
                LogUtil2.logDebug(TAG, "get the type = " + type.get(minIndex));
                return minIndex;
            }
        }

        /**
         * Returns the url_en or url_tc of the last entry whose type string is exactly
         * RYG_LINE_STATUS_TYPE, since later matches overwrite earlier ones, or "" when none
         * matches.
         */
        public String getRYGLineUrl(boolean isEn) {
            String path = "";
            for (int i = 0; i < type.size(); i++) {
                if (type.get(i).equals(RYG_LINE_STATUS_TYPE)) {
                    if (isEn) {
                        path = url_en.get(i);
                    }
                    else {
                        path = url_tc.get(i);
                    }
                }
            }
            return path;
        }

        /**
         * True if any entry's type equals RYG_LINE_STATUS_TYPE; this is a string comparison, so a
         * type written as "0101" does not count.
         */
        public boolean isRYGLineStatusEnabled() {
            boolean enabled = false;
            for (int i = 0; i < type.size(); i++) {
                if (type.get(i).equals(RYG_LINE_STATUS_TYPE)) {
                    enabled = true;
                }
            }
            return enabled;
        }
    }


}

/*
 * SAX handler that reads an "itemsListRSS" document into OblaLioItems and then picks one item to
 * show. Each type, msg_tc, msg_en, url_tc and url_en element appends to its own list. Index i
 * across the lists therefore describes one item only if every item supplies every element, in the
 * same order. After parsing, selectItemType or selectSmallItem sets minIndex to the chosen item.
 * getRYGLineUrl and isRYGLineStatusEnabled look for the item of type "101".
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import utilV2.AppLogger;

public class OblaLioXmlHandler extends DefaultHandler
{

    private OblaLioItems items;
    private String   currentText = "";

    public static class OblaLioItems implements Serializable {
        private static final String TAG = "OblaLioXML";
        private static final long serialVersionUID = 1L;

        /**
         * Parallel lists indexed together; getCount counts the type list.
         */
        public ArrayList<String> type = new ArrayList<String>();
        public ArrayList<Integer> key = new ArrayList<Integer>();
        public ArrayList<String> msg_tc = new ArrayList<String>();
        public ArrayList<String> msg_en = new ArrayList<String>();
        public ArrayList<String> url_tc = new ArrayList<String>();
        public ArrayList<String> url_en = new ArrayList<String>();

        public static final java.lang.Integer RED_ALERT = 1;
        public static final java.lang.Integer BLUE_ALERT = 2;
        public static final java.lang.Integer NORAML_ALERT = 3;
        public static final java.lang.String RYG_LINE_STATUS_TYPE = "101";

        /**
         * Index of the chosen item; stays 0 until a selection method changes it.
         */
        int minIndex = 0;

        /**
         * Assumes every list is at least as long as the type list.
         */
        public void display() {
            for(int i = 0; i < getCount(); i++) {
                AppLogger.logDebug(TAG, "Display type: " + type.get(i) +
                        " msg_tc: " + msg_tc.get(i)+
                        " msg_en: " + msg_en.get(i)+
                        " url_tc: " + url_tc.get(i)+
                        " url_en: " + url_en.get(i));
            }
        }

        public int getCount() {
            return type.size();
        }

        /**
         * Needs at least minIndex+1 types, because the debug log reads the type at minIndex; with
         * an empty list this call throws.
         */
        public int getMinIndex() {
            AppLogger.logDebug(TAG, "get the type = "+type.get(minIndex));
            return this.minIndex;
        }

        // get the type = 101, return the url
        public String getRYGLineUrl(boolean isEnglish) {
            String url = "";
            for (int i = 0; i < this.type.size(); i++) {
                if (this.type.get(i).equals(RYG_LINE_STATUS_TYPE)) {
                    if (isEnglish) {
                        url = this.url_en.get(i);
                    } else {
                        url = this.url_tc.get(i);
                    }
                }
            }
            return url;
        }

        public boolean isRYGLineStatusEnabled() {
            boolean isEnabled = false;
            for (int i = 0; i < this.type.size(); i++) {
                if (this.type.get(i).equals(RYG_LINE_STATUS_TYPE)) {
                    isEnabled = true;
                }
            }
            return isEnabled;
        }

        /**
         * An item matches when its numeric type equals selectType and the message contains, or is
         * contained in, either language's text. For example, with selectType 2 and msg "delay", an
         * item of type "2" with msg_en "Train delay" is chosen. The first match wins; with no
         * match or an empty msg, selection falls back to the lowest type.
         */
        public void selectItemType(int selectType , String msg) {
            AppLogger.logDebug(TAG, "selectItemType selectType = "+selectType+" msg = "+msg+" getCount() = "+getCount());

            for( int i = 0 ; i < this.getCount() ;i++ ){
                // Types must be numeric strings; a non-numeric type makes parseInt throw
                // NumberFormatException.
                int t = Integer.parseInt(this.type.get(i));
                AppLogger.logDebug(TAG, "selectItemType t = "+t+" msgtc.get(i) = "+this.msg_tc.get(i));
                if( selectType == t && !TextUtils.isEmpty( msg ) )
                {
                    if(    (  msg_tc.get(i).contains(msg)  )
                            ||  ( msg.contains( msg_tc.get(i) ) )
                            ||  ( msg_en.get(i).contains(msg)  )
                            ||  ( msg.contains( msg_en.get(i) ) )

                       ){
                        AppLogger.logDebug(TAG, "selectItemType find the type = "+this.type.get(i)+" msg_tc.get(i) = "+this.msg_tc.get(i));

                        this.minIndex = i;
                        return;

                    }
                }
            }

            selectSmallItem();

        }

        public void selectSmallItem(){

            AppLogger.logDebug(TAG, "select the small item");

            // Only types below 99 can be picked. With types "3", "1", "101", minIndex becomes 1.
            // If every type is 99 or more, minIndex keeps its earlier value.
            int minTypeIndex = 99;
            for(int i = 0; i < this.getCount(); i++) {
                int typeNum = Integer.parseInt(this.type.get(i));
                if (typeNum < minTypeIndex) {
                    minTypeIndex = typeNum;
                    this.minIndex = i;
                }
            }

        }


    }


    public OblaLioItems getItems()
    {
        return items;
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {

        if (ch == null){
            ch = new char[0];
        }else{
            // The copy is cut to this call's slice below, as in LineStatusXmlHandler.
            ch = Arrays.copyOf(ch, ch.length);
        }
        String s = new String(ch).substring(start, start + length);
        currentText += s;
    }

    @Override
    public void endElement(String uri, String localName, String name)
    {
        // Trimming drops the whitespace and newlines that surround element text in indented XML.
        currentText = currentText.trim();

        if (localName.equalsIgnoreCase("type"))
        {
            items.type.add(this.currentText);
        }
        else if (localName.equalsIgnoreCase("msg_tc"))
        {
            items.msg_tc.add(this.currentText);
        }
        else if (localName.equalsIgnoreCase("msg_en"))
        {
            items.msg_en.add(this.currentText);
        }
        else if (localName.equalsIgnoreCase("url_tc"))
        {
            items.url_tc.add(this.currentText);
        }
        else if (localName.equalsIgnoreCase("url_en"))
        {
            items.url_en.add(this.currentText);
        }
        currentText = "";

    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
    {
        // The items object exists only after the root start tag, so item elements must appear
        // inside it. getItems returns null if no root was seen, and a second root starts a fresh
        // object.
        if (localName.equalsIgnoreCase("itemsListRSS"))
        {
            this.items = new OblaLioItems();
        }
    }
}

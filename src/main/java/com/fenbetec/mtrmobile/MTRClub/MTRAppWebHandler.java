/*
 * SAX handler that turns page settings into a map. Each key is the text of a state element and
 * each value is the text of the setting element that follows it. A pages element starts a new map,
 * and getConfigData returns that map.
 */
package com.fenbetec.mtrmobile.MTRClub;

import java.util.Arrays;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class MTRAppWebHandler extends DefaultHandler {
    private HashMap<String, String> stateConfig;
    private String cData = "";
    private String state;

    public MTRAppWebHandler() {
    }

    public HashMap<String, String> getConfigData() {
        return stateConfig;
    }

    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        if (localName.equalsIgnoreCase("pages")) {
            stateConfig = new HashMap<String, String>();
        }
    }

    public void characters(char[] ch, int start, int length) {
        char[] tempChar;
        if (ch == null) {
            tempChar = new char[0];
        } else {
            tempChar = Arrays.copyOf(ch, ch.length);
        }
        // Text can arrive in several chunks, so each chunk is appended here and trimmed at the end
        // tag.
        cData += new String(tempChar).substring(start, start + length);
    }

    public void endElement(String uri, String localName, String qName) {
        cData = cData.trim();

        if (localName.equalsIgnoreCase("state")) {
            state = cData;
        }

        if (localName.equalsIgnoreCase("setting")) {
            if (state != null && !state.isEmpty()) {
                // state is cleared after use, so a setting with no new state before it is skipped.
                stateConfig.put(state, cData);
                state = null;
            }
        }
        // Reset at every end tag so that text doesn't carry into the next element.
        cData = "";
    }
}

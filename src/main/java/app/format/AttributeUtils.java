/*
 * Looks up one SAX attribute by its local name and returns null when no attribute matches.
 */
package app.format;

import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

public class AttributeUtils {

    public static String getAttributeValue(Attributes attributes, String tagName) {
        String val = null;
        int len = attributes.getLength();
        for (int i = 0; i < len; i++) {
            // Compares local names only and stops at the first match.
            if (tagName.equals(attributes.getLocalName(i))) {
                val = attributes.getValue(i);
                break;
            }

        }
        return val;
    }

}

/*
 * Html tag handler that renders lists as plain text. Each opening li starts a new line of tab,
 * bullet and tab, and each closing ul adds a blank line. Other tags add nothing.
 */
package app.settings;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListNewlineTagHandler implements Html.TagHandler {
    public ListNewlineTagHandler() {
        super();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("ul"))
            if (!opening) {
                output.append("\n\n");
            }
        if (tag.equals("li") && opening)
            output.append("\n\t\u2022\t");
    }
}

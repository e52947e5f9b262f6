package html;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Html.fromHtml's image getter and tag handler in one: tags that Html does not know are handed to
 * the handler registered for them (register("span", ...)); unregistered tags are left as plain
 * text. Images are not loaded (no drawable).
 */
public class HtmlTagHandler implements Html.TagHandler, Html.ImageGetter {

    private final Map<String, Html.TagHandler> handlers = new HashMap<>();

    public void register(String tag, Html.TagHandler handler) {
        handlers.put(tag.toLowerCase(), handler);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Html.TagHandler handler = handlers.get(tag.toLowerCase());
        if (handler != null) {
            handler.handleTag(opening, tag, output, xmlReader);
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        return null;
    }
}

package app.binding.checkbox;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BulletSpan;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml leaves list items as plain text; this handler puts each <li> on a line of its own
 * with a BulletSpan. <ul> and <ol> only end the line before and after the list.
 */
public class BulletTagHandler implements Html.TagHandler {

    private final BulletTagContext context;

    public BulletTagHandler(BulletTagContext context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) {
            newLine(output);
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                newLine(output);
                output.setSpan(new ListItemMark(), output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            } else {
                newLine(output);
                ListItemMark mark = lastMark(output);
                if (mark != null) {
                    int start = output.getSpanStart(mark);
                    output.removeSpan(mark);
                    if (start != output.length()) {
                        output.setSpan(new BulletSpan(context.getGapWidth()), start, output.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static ListItemMark lastMark(Editable output) {
        ListItemMark[] marks = output.getSpans(0, output.length(), ListItemMark.class);
        return marks.length == 0 ? null : marks[marks.length - 1];
    }

    /** Marks where an open <li> started. */
    private static class ListItemMark {
    }
}

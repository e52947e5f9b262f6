package html;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the span tags of promotion titles: the text inside a span is set in bold. Nested spans
 * are matched by their open positions.
 */
public class SpanTagHandler implements Html.TagHandler {

    private final Context context;
    private final Deque<Integer> openPositions = new ArrayDeque<>();

    public SpanTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (opening) {
            openPositions.push(output.length());
        } else if (!openPositions.isEmpty()) {
            int start = openPositions.pop();
            if (start < output.length()) {
                output.setSpan(new StyleSpan(Typeface.BOLD), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}

/*
 * Handles custom tags while HTML is converted to editable text. ol and ul set a list state span
 * and track nesting depth. Each closing li replaces its item marker with a numbered or bullet
 * margin span built from the list state it finds. img-wrap tags are framed by line breaks and
 * marker spans. attachTo should run before list tags are handled, so bullet and number sizes come
 * from the TextView's text size rather than the field defaults.
 */
package app.richtext;

import android.text.Editable;
import android.text.TextPaint;
import android.widget.TextView;

import com.fenbetec.mtrmobile.tools.DisplayUtils;

import org.xml.sax.Attributes;

public class HtmlTagHandler2 implements TagHandler {

    /**
     * Indent passed to every list span; referenceTextSize is the text size at which bullets get a
     * 4 px radius.
     */
    private static final int listIndent = DisplayUtils.dpToPx(5);
    private static final int referenceTextSize = DisplayUtils.dpToPx(14);

    private TextView textView;
    /**
     * Nesting depth: a new list stores the depth before incrementing as its level, so a top-level
     * list has level 0.
     */
    private int listDepth = 0;
    /**
     * Width reserved for the number column; this default holds until attachTo measures it.
     */
    private int numberWidth = DisplayUtils.dpToPx(20);
    private int bulletRadius = 4;
    private int bulletOffset = 0;

    /**
     * Ensures the output ends with at least two line breaks; adds one more if it already does.
     */
    private void ensureBlankLines(Editable output) {
        int length = output.length();
        if (length == 0) {
            return;
        }
        // Counts trailing newlines. "abc" gets two, text ending in one newline gets one more, and
        // two or more get one extra.
        int trailing = 0;
        for (int i = length - 1; i >= 0; i--) {
            if (output.charAt(i) == '\n') {
                trailing++;
            } else {
                break;
            }
        }
        if (trailing >= 2) {
            output.append("\n");
            return;
        }
        for (int i = trailing; i < 2; i++) {
            output.append("\n");
        }
    }

    /**
     * Scales the bullet radius and offset to the current text size.
     */
    private void updateMetrics() {
        // Example: with text twice the reference size, scale is 2 and bulletRadius is (int) 8.5 =
        // 8. If ".1." measures 30 px, bulletOffset is (int)(15 - 8 + 0.5) = 7.
        float scale = textView.getTextSize() / (float) referenceTextSize;
        bulletRadius = (int) (4 * scale + 0.5f);
        int markerWidth = (int) textView.getPaint().measureText(".1.");
        bulletOffset = (int) (markerWidth / 2f - bulletRadius + 0.5f);
    }

    /**
     * Measures the width reserved for list numbers.
     */
    private void measureNumberWidth() {
        TextPaint paint = textView.getPaint();
        numberWidth = (int) paint.measureText("99.");
    }

    /**
     * Looks up the style marker span when a span tag closes.
     */
    private static void closeSpan(Editable output) {
        ImageTags.findSpan(output, StyleMarkSpan.class);
    }

    /**
     * Applies ordered or unordered list markers after each item to render numbering or bullets.
     */
    private void closeListItem(Editable output) {
        ImageTags.ensureTrailingNewline(output);
        ListState ruler = ImageTags.findSpan(output, ListState.class);
        if (ruler != null) {
            // Each closed item raises the list's count from its starting 0, so three ordered items
            // are numbered 1, 2 and 3; unordered items pass the nesting level instead.
            int wrap = ruler.getWrap();
            int level = ruler.getLevel();
            int next = ruler.getCount() + 1;
            if (ruler.isOrdered()) {
                NumberLeadingMarginSpan span = new NumberLeadingMarginSpan(next, numberWidth, listIndent, wrap);
                ImageTags.replaceSpan(output, ListItemMarker.class, span);
            } else {
                CircleBulletSpan span = new CircleBulletSpan(level, numberWidth, listIndent, bulletOffset, wrap, bulletRadius);
                ImageTags.replaceSpan(output, ListItemMarker.class, span);
            }
            ruler.setCount(next);
        } else {
            // An li with no list state found gets a level-0 bullet with wrap 0.
            CircleBulletSpan span = new CircleBulletSpan(0, numberWidth, listIndent, bulletOffset, 0, bulletRadius);
            ImageTags.replaceSpan(output, ListItemMarker.class, span);
        }
    }

    /**
     * Replaces the list's state span when the list closes and leaves one nesting level.
     */
    private void closeList(String tag, Editable output) {
        ImageTags.ensureTrailingNewline(output);
        ListState state = ImageTags.findSpan(output, ListState.class);
        if (state != null) {
            // After this swap the closed list carries no ListState, so later ListState lookups no
            // longer match it.
            ImageTags.replaceSpan(output, ListState.class, new SpanState(state.isOrdered()));
        }
        listDepth--;
    }

    /**
     * Reads the style attribute of a span tag; the value is not used.
     */
    private void readStyle(Editable element, Attributes attributes) {
        attributes.getValue("", "style");
    }

    /**
     * Marks the start of a list item.
     */
    private void openListItem(Editable output, Attributes attributes) {
        ImageTags.onImageTagOpen(output, attributes);
        ImageTags.setMarkSpan(output, new ListItemMarker());
    }

    /**
     * Marks the start of a list and records whether it is ordered.
     */
    private void openList(String tag, Attributes attributes, Editable output) {
        ImageTags.onImageTagOpen(output, attributes);
        ImageTags.setMarkSpan(output, new ListState("ol".equals(tag), listDepth, 0, 0, 0));
        listDepth++;
    }

    @Override
    public boolean handleOpenTag(String tag, Attributes attributes, Editable output) {
        if ("ol".equalsIgnoreCase(tag) || "ul".equalsIgnoreCase(tag)) {
            openList(tag, attributes, output);
            return true;
        } else if ("li".equalsIgnoreCase(tag)) {
            openListItem(output, attributes);
            return true;
        } else if ("span".equalsIgnoreCase(tag)) {
            // A span tag is not consumed: after reading its style it falls through, and
            // handleOpenTag returns false.
            if (attributes != null) {
                readStyle(output, attributes);
            }
        }


        // img-wrap is matched case-sensitively, unlike the list and span tags.
        if ("img-wrap".equals(tag)) {
            // 确保图片区域前有空行
            ensureBlankLines(output);
            ImageTags.setMarkSpan(output, new ImageWrapMarker());
            return true;
        }
        return false;
    }

    @Override
    public boolean handleCloseTag(String tag, Editable output) {
        if ("ol".equalsIgnoreCase(tag) || "ul".equalsIgnoreCase(tag)) {
            closeList(tag, output);
            return true;
        } else if ("li".equalsIgnoreCase(tag)) {
            closeListItem(output);
            return true;
        } else if ("span".equalsIgnoreCase(tag)) {
            closeSpan(output);
        }

        if ("img-wrap".equals(tag)) {
            // One newline ends the image block before the closing ImageWrapMarker is set.
            output.append("\n");

            ImageTags.setMarkSpan(output, new ImageWrapMarker());
            return true;
        }
        return false;
    }

    /**
     * Takes the paint and text size that all list metrics are measured from; calling it again
     * after a text size change re-measures them.
     */
    public void attachTo(TextView textView) {
        this.textView = textView;
        measureNumberWidth();
        updateMetrics();
    }
}

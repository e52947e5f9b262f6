package app.settings;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

import utilV2.AppLogger;

/**
 * Handles ul, ol and li tags (and their cucl, cocl and clci aliases) by applying
 * indent and bullet spans.
 */
public class ListTagHandler implements Html.TagHandler {

    /**
     * Holds one entry per currently open ul or ol. Its size is the nesting depth passed to
     * applySpans, so a top-level item has depth 1.
     */
    private final Stack<ListItemSpan> tagStack = new Stack<>();

    /**
     *
     * @param opening {@code true} if this is the opening tag
     * @param tag The HTML tag (e.g. 'ul', 'ol', 'li'...)
     */
    @Override
    public void handleTag (boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("cucl".equalsIgnoreCase(tag))
            tag = "ul";
        else if ("cocl".equalsIgnoreCase(tag))
            tag = "ol";
        else if ("clci".equalsIgnoreCase(tag))
            tag = "li";

        if ("ul".equalsIgnoreCase(tag)) {
            if (opening)
                tagStack.push(new UnorderedListSpan());
            else
                tagStack.pop();
        } else if ("ol".equalsIgnoreCase(tag)) {
            if (opening)
                tagStack.push(new OrderedListSpan());
            else
                tagStack.pop();
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                // An li always attaches to the innermost open list. An li with no open list makes
                // peek() throw EmptyStackException.
                tagStack.peek().openItem(output);
            } else {
                tagStack.peek().applySpans(output, tagStack.size());
            }
        } else {
            AppLogger.logErrorMessage("TagHandler", "Found an unsupported tag " + tag);
        }
    }

    private abstract static class ListItemSpan {
        protected abstract Object[] createSpans(Editable output, int listDepth);

        /**
         * Sets the span of this list item. Automatically starts a new line, if the output is not
         * currently on one.
         */
        public void openItem(Editable output) {
            // New line
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }

            int len = output.length();
            // This zero-length marker records where the item's text begins. applySpans reads the
            // start back from it when the item closes.
            output.setSpan(this, len, len, Spanned.SPAN_MARK_MARK);
        }

        /**
         * Creates the desired spans. Called when this list item has ended.
         * It is ensured, that this list item sits exactly on a line (not more and not less).
         */
        public final void applySpans(Editable output, int listDepth) {
            // The item must end on a line break so that the spans created below cover whole lines.
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }

            Object[] createdSpans = createSpans(output, listDepth);

            int endLocation = output.length();
            // The last marker found is treated as the start of the item being closed.
            ListItemSpan listItem = findLastSpan(output);
            int startLocation = output.getSpanStart(listItem);

            // The marker is removed so that later items never pick it up again.
            output.removeSpan(listItem);

            // An item with no text after its marker gets no spans at all.
            if (startLocation != endLocation) {
                for (Object span : createdSpans) {
                    output.setSpan(span, startLocation, endLocation, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        private ListItemSpan findLastSpan(Spanned text) {
            ListItemSpan[] listItemSpans = text.getSpans(0, text.length(), ListItemSpan.class);

            if (listItemSpans.length == 0) {
                return null;
            }

            return listItemSpans[listItemSpans.length - 1];
        }
    }

    private static class UnorderedListSpan extends ListItemSpan {
        private static final int LIST_LEADING_MARGIN = 10;
        private static final int INDENT_PER_ITEM = 20;

        /**
         * This shared instance is only read for its leading margin here. It is also exposed
         * through getBulletSpan().
         */
        private static final BulletSpan bulletSpan = new BulletSpan(LIST_LEADING_MARGIN);

        @Override
        protected Object[] createSpans(Editable output, int listDepth) {
            int bulletMargin = LIST_LEADING_MARGIN;

            // The gap shrinks with depth while the indent grows. With m as the shared span's
            // margin, depth 1 gives gap 10, depth 2 gives 10 - m, and depth 3 gives 10 - m - 20.
            if (listDepth > 1) {
                bulletMargin -= bulletSpan.getLeadingMargin(true);

                if (listDepth > 2) {
                    // Reduce the bullet gap further for each deeper nesting level
                    bulletMargin -= (listDepth - 2) * INDENT_PER_ITEM;
                }
            }

            // The indent is (depth - 1) * 20, which gives 0, 20 and 40 for depths 1, 2 and 3.
            return new Object[]{
                    new LeadingMarginSpan.Standard((listDepth - 1) * INDENT_PER_ITEM),
                    new BulletSpan(bulletMargin)};
        }
    }
    private static class OrderedListSpan extends ListItemSpan {
        private static final int INDENT_PER_ITEM = 20;
        /**
         * The number increases with every opened item and is never reset, so items read 1., 2., 3.
         * by default.
         */
        private int number;
        public OrderedListSpan() {
            this(1);
        }
        public OrderedListSpan(int firstNumber) {
            number = firstNumber;
        }
        @Override
        protected Object[] createSpans(Editable output, int listDepth) {
            // Depth 1 gives 0 and depth 2 gives 20. Depth 4 gives 60 - 40 = 20.
            int indent = (listDepth - 1) * INDENT_PER_ITEM;
            if (listDepth > 2) {
            // Levels deeper than two keep a single indent step
            indent -= (listDepth - 2) * INDENT_PER_ITEM;
            }
            return new Object[] { new LeadingMarginSpan.Standard(indent) };
        }
        @Override
        public void openItem(Editable output) {
            super.openItem(output);
            // The number is appended after the marker, so it falls inside the item's spans.
            output.append(Integer.toString(number++)).append(". ");
        }
    }

    static BulletSpan getBulletSpan() {
        return UnorderedListSpan.bulletSpan;
    }

}

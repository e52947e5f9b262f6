/*
 * Receives span, p, li, ul, ol and dd tags from XmlTagInterceptor and turns inline style
 * attributes into text spans on the Editable being built during HTML conversion. Opening span, p
 * and li tags record the current output length and style string, keyed by tag name. The matching
 * closing tags apply font-size, color, background-color and text-align spans over that range. ul,
 * ol and dd maintain a stack of list types, and a closing li adds a numbered prefix and indent.
 * onTag always returns false, so the default handler still processes each tag.
 */
package app.format;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;

public class StyledHtmlTagHandler implements XmlTagInterceptor.TagInterceptorListener {

    private Context context;
    private String currentStyle = "";

    private Vector<String> listStack = new Vector<>();
    private int listCounter = 0;

    /**
     * Both maps are keyed by tag name only, so a nested element with the same tag overwrites its
     * parent's offset and style.
     */
    HashMap<String, String> styleByTag = new HashMap<>();
    HashMap<String, Integer> tagStartOffsets = new HashMap<>();

    public StyledHtmlTagHandler(Context context){
        this.context = context;
    }

    /**
     * Returns the first run of digits, so "14.5px" gives "14"; it returns "" when there are none.
     */
    private static String extractFirstNumber(String text) {
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(text);
        if(m.find()) {
            return m.group(0);
        }
        return "";
    }

    /**
     * The span runs from the tag's recorded start to the current end. Unknown values keep
     * ALIGN_NORMAL, and "right" maps to ALIGN_OPPOSITE, which means right in left-to-right text.
     */
    private void applyAlignment(Editable output, String closedTag , String value){
        int startIndex = tagStartOffsets.get(closedTag);
        int stopIndex = output.length();
        AlignmentSpan alignSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        if (value.equals("center")) {
            alignSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        } else if (value.equals("right")) {
            alignSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
        } else if (value.equals("left")) {
            alignSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        }
        output.setSpan(alignSpan, startIndex, stopIndex ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Inserts a newline at startIndexTag - 1 unless one is already there, so startIndexTag must be
     * at least 1. When the character before the end is not a newline, a newline is appended and
     * the end grows by one, which matches the end only because callers pass the current length.
     */
    private void applySpan(Editable output, Object span, int startIndexTag, int endIndexTag, int flag) {

        // Adjust start Index of tag
        if (output.charAt(startIndexTag - 1) != '\n') {
            output.insert(startIndexTag - 1, "\n");
        }

        // Adjust end index for partially and end tag
        if (output.charAt(endIndexTag - 1) != '\n') {
            output.append('\n');
            endIndexTag++;
        }

        output.setSpan(
                span,
                startIndexTag,
                endIndexTag,
                flag
        );
    }

    /*
    Add number to every new item in <ol> list,
    a number prefix and bullet span to <ul> items
     */
    private void applyListItemPrefix(Editable output) {
        // Requires a non-empty listStack, since lastElement throws otherwise. Both branches number
        // items through listCounter, which the next ul, ol or dd tag resets. ul items also get a
        // BulletSpan, and ol items get a leading margin of 15 per nesting level.
        if (listStack.lastElement().equals("ul")) {
            String[] lines = output.toString().split("\n");

            // String.split drops trailing empty strings, so the last element is the last non-empty
            // line.
            int stopIndex = output.length() - lines[lines.length - 1].length() - 1;

            listCounter++;
            String bullet = listCounter
                    + ". ";
            output.insert(stopIndex, bullet);

            // Adjust start Index of tag
            if (output.charAt(stopIndex - 1) != '\n') {
                output.insert(stopIndex - 1, "\n");
            }

            applySpan(output, new BulletSpan(15), stopIndex, output.length(), 0);
        } else if (listStack.lastElement().equals("ol")) {
            listCounter++;
            // Get display number

            String[] lines = output.toString().split("\n");

            int i = lines.length - 1;
            int addedLength = lines[i].length();

            // Collect the trailing non-empty lines of the item
            while(i > 0 && !lines[i - 1].isEmpty()) {
                addedLength += lines[i-1].length();
                i--;
            }

            int stopIndex = output.length() - addedLength - 1;
            if(output.charAt(stopIndex) == '\n') {
                stopIndex++;
            }
            if (output.charAt(output.length() - 1) == '\n') {
                stopIndex--;
            }
            String bullet = listCounter
                    + ". ";
            output.insert(stopIndex, bullet);

            // For example, an item two lists deep gets a 30-pixel leading margin.
            applySpan(output, new LeadingMarginSpan.Standard(listStack.size() * 15), stopIndex, output.length(), 0);
        }
    }

    /**
     * Ends the range with a newline, then applies each semicolon-separated key:value pair of the
     * recorded style. Keys must match exactly with no surrounding spaces, and a recognised key
     * needs a value after its colon. A closing tag needs an earlier opening of the same tag, or
     * the offset lookup finds nothing to unbox.
     */
    private void applyInlineStyles(Editable output, String closedTag, Context context) {
        String value = styleByTag.get(closedTag);
        int startIndex = tagStartOffsets.get(closedTag);
        int stopIndex = output.length();
        int fontSize;

        // End the styled block with a line break
        if (output.charAt(stopIndex - 1) != '\n') {
            output.append('\n');
            stopIndex++;
        }

        if (!TextUtils.isEmpty(value)) {
            String[] styleAttribs = value.split(";");
            for (String attr : styleAttribs) {
                String[] keyVal = attr.split(":");
                if (keyVal != null && keyVal.length > 0) {
                    if ("font-size".equals(keyVal[0])) {
                        String fontWeightStr = keyVal[1];
                        String fontNumber = extractFirstNumber(fontWeightStr);
                        // For example, "16px" keeps 16 and passes it through toScaledPixels.
                        fontSize = Integer.valueOf(fontNumber);
                        output.setSpan(
                                new AbsoluteSizeSpan(toScaledPixels(context, fontSize)),
                                startIndex,
                                stopIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if ("background-color".equals(keyVal[0])) {
                        String rgb = keyVal[1];
                        output.setSpan(
                                new BackgroundColorSpan(Color.parseColor(rgb)),
                                startIndex, stopIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if ("color".equals(keyVal[0])) {
                        String text = output.toString();
                        String rgb = keyVal[1];
                        output.setSpan(
                                new ForegroundColorSpan(Color.parseColor(rgb)),
                                startIndex,
                                stopIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if ("text-align".equals(keyVal[0])) {
                        String alignment = keyVal[1];
                        applyAlignment(output, closedTag, alignment);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (tag.equals("span") ) {
            if(opening) {
                // When the style attribute is missing, null is stored, and applyInlineStyles
                // treats it as empty.
                tagStartOffsets.put(tag, output.length());
                currentStyle = AttributeUtils.getAttributeValue(attributes, "style");
                styleByTag.put(tag, currentStyle);

            } else {
                applyInlineStyles(output, tag, context);
                styleByTag.put(tag, "");
            }
        }
        if (tag.equals("p") ) {
            if(opening) {

                tagStartOffsets.put(tag, output.length());
                currentStyle = AttributeUtils.getAttributeValue(attributes, "style");
                styleByTag.put(tag, currentStyle);

            } else {
                applyInlineStyles(output, tag, context);
                styleByTag.put(tag, "");
            }
        }

        // A closing tag removes the most recent entry for that tag. Both opening and closing reset
        // the item counter, so numbering restarts after a nested list.
        if(tag.equals("ul") || tag.equals("ol") || tag.equals("dd")){
            if(opening){
                listStack.add(tag);
            } else {
                int lastIndex = listStack.lastIndexOf(tag);
                if (lastIndex >= 0) {
                    listStack.remove(lastIndex);
                }
            }
            listCounter = 0;
        } else if(tag.equals("li") && !opening) {
            // Needs an enclosing ul, ol or dd, because the prefix step reads the top of listStack.
            applyListItemPrefix(output);
            applyInlineStyles(output, tag, context);
            styleByTag.put(tag, "");
        } else if(tag.equals("li") && opening) {
            tagStartOffsets.put(tag, output.length());
            currentStyle = AttributeUtils.getAttributeValue(attributes, "style");
            styleByTag.put(tag, currentStyle);
        }
        // Default parsing
        return false;
    }

    /**
     * For example, 16 at scaledDensity 2.0 gives 16 × 2.0 × 0.8 = 25.6, truncated to 25 pixels.
     */
    public static int toScaledPixels(Context context, float pixels) {
        return (int) (pixels * context.getResources().getDisplayMetrics().scaledDensity * 0.8f);
    }
}

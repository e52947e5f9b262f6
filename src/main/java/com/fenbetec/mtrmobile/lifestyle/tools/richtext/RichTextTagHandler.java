/*
 * Handles list and image-wrapper tags during HTML parsing. Start tags for ol, ul and li place
 * marker spans through RichTextFacade. The matching end tags replace those markers with
 * ordered-number or bullet spans sized from the attached TextView. A depth counter and a ListState
 * per open list track nesting and item numbering. attachView must be called before a parse,
 * because closeListItem uses widths and marker sizes measured from the view's paint. Returning
 * true claims a tag; returning false leaves it to the caller's default handling.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext;

import android.text.Editable;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.fenbetec.mtrmobile.tools.AppUtils;

import org.xml.sax.Attributes;

public class RichTextTagHandler implements CustomTagHandler {
  /**
   * Incremented when a list opens and decremented when it closes. It stays balanced only if each
   * opening list tag has a matching close, since it persists across parses.
   */
  private int listDepth;
  private final static int itemGap = AppUtils.scaleIntToPixels(5);
  /**
   * The text size, in pixels, at which the bullet marker keeps its base size of 4.
   */
  private final static int textSizeDivisor = AppUtils.scaleIntToPixels(14);
  private TextView textView;
  private int numberWidth;
  private int markerSize, markerOffset;

  public RichTextTagHandler() {
    numberWidth = AppUtils.scaleIntToPixels(20);
    markerSize = 4;
    markerOffset = 0;
    listDepth = 0;
  }

  /**
   * Counts the trailing newlines, then appends. Empty output gets nothing; fewer than two trailing
   * newlines are padded to two, and with two or more, one more is added. For example, "abc\n"
   * becomes "abc\n\n".
   */
  private void ensureParagraphBreak(Editable out) {
    int i = out.length();
    if (i == 0) {
      return;
    }
    int newlines = 0;
    for (i--; i >= 0 && out.charAt(i) == '\n'; i--) {
      newlines++;
    }
    if (newlines >= 2) {
      out.append("\n");
    } else {
      for (; newlines < 2; newlines++) {
        out.append("\n");
      }
    }
  }

  private void updateMarkerMetrics() {
    // Scales the base size of 4 by the text size relative to the divisor. For example, a 42 px
    // divisor with 63 px text gives 4 × 1.5 + 0.5 = 6.5, which becomes 6. The offset is half the
    // width of ".1." minus the marker size, rounded.
    markerSize = (int) (4 * (textView.getTextSize() / textSizeDivisor) + 0.5f);
    int measureWidth = (int) textView.getPaint().measureText(".1.");
    markerOffset = (int) ((measureWidth / 2f) - markerSize + 0.5f);
  }

  private static void applyUnderline(Editable output) {
    SpanUtils underlineMark = RichTextFacade.getLastSpan(output, SpanUtils.class);
    if (underlineMark != null) {
      RichTextFacade.applySpansFromMark(output, underlineMark, new UnderlineSpan());
    }
  }

  private void closeListItem(Editable output) {
    // A newline is ensured before the item's span is placed, so each item ends on its own line.
    RichTextFacade.ensureNewline(output);
    ListState listState = RichTextFacade.getLastSpan(output, ListState.class);
    if (listState != null) {
      int margin = listState.getMargin();
      int depth = listState.getBulletLevel();
      // Numbering comes from the list's stored index plus one and is written back, so successive
      // items in one list count upwards.
      int index = listState.getCurIndex() + 1;
      if (listState.isOrderType()) {
        RichTextFacade.replaceSpan(output, RichTextNoOp.class, new OrderedListSpan(index, numberWidth, itemGap, margin));
      } else {
        RichTextFacade.replaceSpan(output, RichTextNoOp.class, new BulletSpan2(depth, numberWidth, itemGap, markerOffset, margin, markerSize));
      }
      listState.setCurIndex(index);
    } else {
      // An li outside any list still gets a bullet, with depth 0 and no margin.
      RichTextFacade.replaceSpan(output, RichTextNoOp.class, new BulletSpan2(0, numberWidth, itemGap, markerOffset, 0, markerSize));
    }
  }

  private void closeList(String tag, Editable output) {
    RichTextFacade.ensureNewline(output);
    ListState listStyle = RichTextFacade.getLastSpan(output, ListState.class);
    if (listStyle != null) {
      // On close, the list's state is swapped for a holder that keeps only the ordered flag.
      RichTextFacade.replaceSpan(output, ListState.class, new ListTypeHolder(listStyle.isOrderType()));
    }
    listDepth--;
  }

  private void parseSpanStyle(Editable output, Attributes attributes) {
    String style = attributes.getValue("", "style");
  }

  private void openListItem(Editable output, Attributes attributes) {
    // The attributes go through RichTextFacade.onEndTag. A RichTextNoOp marker is then placed at
    // the current end for closeListItem to replace.
    RichTextFacade.onEndTag(output, attributes);
    RichTextFacade.markEnd(output, new RichTextNoOp());
  }

  private void openList(String tag, Attributes attributes, Editable output) {
    RichTextFacade.onEndTag(output, attributes);
    RichTextFacade.markEnd(output, new ListState("ol".equals(tag), listDepth, 0, 0, 0));
    listDepth++;
  }

  @Override
  public boolean handleCustomStartTag(String tag, Attributes attributes, Editable output) {
    if ("ol".equalsIgnoreCase(tag) || "ul".equalsIgnoreCase(tag)) {
      openList(tag, attributes, output);
      return true;
    }
    if ("li".equalsIgnoreCase(tag)) {
      openListItem(output, attributes);
      return true;
    }
    // Span tags are inspected but not claimed, so the default handling still runs for them.
    if ("span".equalsIgnoreCase(tag) && attributes != null) {
      parseSpanStyle(output, attributes);
    }
    // The "img-wrap" check is case-sensitive, unlike the list tags. It starts a paragraph break
    // and places a RichTextDefaults marker.
    if ("img-wrap".equals(tag)) {
      ensureParagraphBreak(output);
      RichTextFacade.markEnd(output, new RichTextDefaults());
      return true;
    }
    return false;
  }

  @Override
  public boolean handleCustomTag(String tag, Editable output) {
    if ("ol".equalsIgnoreCase(tag) || "ul".equalsIgnoreCase(tag)) {
      closeList(tag, output);
      return true;
    }
    if ("li".equalsIgnoreCase(tag)) {
      closeListItem(output);
      return true;
    }
    if ("span".equalsIgnoreCase(tag)) {
      applyUnderline(output);
    }
    if ("img-wrap".equals(tag)) {
      // The end tag adds one newline and places another RichTextDefaults marker after the image.
      output.append("\n");
      RichTextFacade.markEnd(output, new RichTextDefaults());
      return true;
    }
    return false;
  }

  /**
   * Must run before each parse, because closeListItem relies on these measurements taken from this
   * view's paint.
   */
  public void attachView(TextView textView) {
    this.textView = textView;
    measureNumberWidth();
    updateMarkerMetrics();
  }

  private void measureNumberWidth() {
    // This is the width reserved for an ordered-list number, measured on a two-digit number and
    // its dot.
    numberWidth = (int) textView.getPaint().measureText("99.");
  }
}

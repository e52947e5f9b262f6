package app.core;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Formats ul and li tags as plain text: a blank line after each list and a bullet before each item.
 */
@Deprecated
public class HtmlListTagHandler implements Html.TagHandler {
  @Override
  public void handleTag(final boolean opening, final String tag, final Editable output,
      final XMLReader xmlReader) {

    if (tag.equals("ul") && !opening) output.append("\n\n");

    // Each item starts on a new line as tab, bullet, tab.
    if (tag.equals("li") && opening) output.append("\n\t"+"\u2022"+"\t");
  }
}

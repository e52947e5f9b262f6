/*
 * Converts HTML to a Spannable while letting a CustomTagHandler claim individual elements.
 * fromHtml escapes stray '<' characters and prepends an <HtmlStart> marker. When the framework
 * reports that unknown tag to handleTag, this handler stores the output Editable and makes itself
 * the XMLReader's content handler, keeping the framework's own handler as delegate. From then on
 * every start and end element is offered to the custom handler first and forwarded only if it
 * declines, while all other SAX events go straight to the delegate.
 */
package app.richtext

import android.text.Editable
import android.text.Html
import android.text.Spannable
import androidx.core.text.HtmlCompat
import com.fenbetec.mtrmobile.lifestyle.tools.richtext.CustomTagHandler
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

open class HtmlTagHandler : Html.TagHandler, ContentHandler {
  /**
   * Both are set by handleTag when the marker opens; the element callbacks read output, so the
   * marker must come before any other element, which wrapStart ensures.
   */
  private lateinit var output: Editable
  private var delegate: ContentHandler? = null
  private val tagHandler: CustomTagHandler?

  constructor(tagHandler: CustomTagHandler?) {
    this.tagHandler = tagHandler
  }

  // Routes the reader's SAX events through this handler, forwarding unhandled ones to the original
  private fun hookContentHandler(reader: XMLReader) {
    delegate = reader.contentHandler
    reader.contentHandler = this
  }

  /**
   * Returning true means the tag was consumed, and endElement then withholds it from the delegate;
   * without a CustomTagHandler nothing is consumed.
   */
  open fun handleCloseTag(tag: String, output: Editable): Boolean {
    return if (tagHandler != null) {
      tagHandler.handleCustomTag(tag, output)
    } else {
      false
    }
  }

  open fun handleOpenTag(tag: String, attributes: Attributes?, output: Editable): Boolean {
    return if (tagHandler != null) {
      tagHandler.handleCustomStartTag(tag, attributes, output)
    } else {
      false
    }
  }

  override fun characters(ch: CharArray?, start: Int, length: Int) {
    delegate?.characters(ch, start, length)
  }

  override fun endDocument() {
    delegate?.endDocument()
  }

  override fun endElement(uri: String?, localName: String?, qName: String?) {
    // A null localName is dropped entirely; otherwise the delegate sees the close tag only when
    // handleCloseTag returns false.
    if (localName != null && !handleCloseTag(localName, output)) {
      delegate?.endElement(uri, localName, qName)
    }
  }

  override fun endPrefixMapping(prefix: String?) {
    delegate?.endPrefixMapping(prefix)
  }

  /**
   * Final so subclasses cannot skip the hook. Only the opening of the marker acts; unknown tags
   * that the delegate passes back here, including the marker's close, are ignored.
   */
  final override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
    when {
      tag == "HtmlStart" && opening -> {
        this.output = output
        this.hookContentHandler(xmlReader)
      }
    }
  }

  override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
    delegate?.ignorableWhitespace(ch, start, length)
  }

  override fun processingInstruction(target: String?, data: String?) {
    delegate?.processingInstruction(target, data)
  }

  override fun setDocumentLocator(locator: Locator?) {
    delegate?.setDocumentLocator(locator)
  }

  override fun skippedEntity(name: String?) {
    delegate?.skippedEntity(name)
  }

  override fun startDocument() {
    delegate?.startDocument()
  }

  override fun startElement(uri: String?, localName: String?, qName: String?, atts: Attributes?) {
    // Same rule as endElement: a claimed start tag never reaches the framework converter, so it
    // produces no default spans.
    if (localName != null && !handleOpenTag(localName, atts, output)) {
      delegate?.startElement(uri, localName, qName, atts)
    }
  }

  override fun startPrefixMapping(prefix: String?, uri: String?) {
    delegate?.startPrefixMapping(prefix, uri)
  }

  companion object {
    @JvmStatic
    fun fromHtml(
      source: String,
      imageGetter: Html.ImageGetter,
      handler: CustomTagHandler?,
      flags: Int,
    ): Spannable {
      // Escapes every '<' that does not open a tag, then prepends the marker tag that installs the handler
      val workingSource =
        Regex("<(?![a-zA-Z/][^<>]*(?:\"[^\"]*\"[^<>]*)*>)").replace(source, "&lt;").wrapStart()
      // A new handler is made per call because it holds per-parse state (output, delegate).
      // Example: "a < b" becomes "a &lt; b", while "<b>" is kept.
      return HtmlCompat.fromHtml(workingSource, flags, imageGetter, HtmlTagHandler(handler)) as Spannable
    }

    private fun String.wrapStart(): String {
      return "<HtmlStart>${this}"
    }
  }
}

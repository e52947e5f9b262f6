package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

/**
 * Custom html tag handler for handling and detecting changes in the parsing flow.
 *
 * Once the HtmlStart tag is opened, it takes over the XML content handler and forwards every event
 * that the custom tag handler does not consume.
 */

open class HtmlTagHandler(tagHandler: CustomTagHandler?) : Html.TagHandler, ContentHandler {

    companion object {
        /**
         * Parses a string containing HTML tags into a [Spannable] instance.
         *
         * @param source HTML based string for parsing
         * @param imageGetter Implementation for fetching image drawable based on the source
         * @param tagHandler Implementation for performing custom operation on the tag
         * @param flag Flags for custom HTML parsing behaviours
         *
         * @return Instance of [Spannable] which is a parsed [Spanned]
         */

        @JvmStatic
        fun fromHtml(source: String, imageGetter: Html.ImageGetter, tagHandler: CustomTagHandler?, flag: Int): Spannable {
            // The prepended HtmlStart tag reaches handleTag before any other tag, which lets this
            // handler take over the content handler for the rest of the parse.
            val spanned = HtmlCompat.fromHtml(source.wrapWithStartTag(), flag, imageGetter, HtmlTagHandler(tagHandler))
            return spanned as Spannable
        }

        private fun String.wrapWithStartTag() = "<HtmlStart>$this"
    }

    /**
     * Set only when HtmlStart opens. The SAX callbacks that read it run only after that point,
     * because the interception happens there too.
     */
    private lateinit var output: Editable
    private var tagHandler: CustomTagHandler? = null
    private var delegate: ContentHandler? = null

    init {
        this.tagHandler = tagHandler
    }

    /**
     * Keeps the parser's own handler so unconsumed events still reach it. From here on, this
     * object receives every SAX event.
     */
    private fun interceptContentHandler(xmlReader: XMLReader) {
        delegate = xmlReader.contentHandler
        xmlReader.contentHandler = this
    }

    /**
     * Without a CustomTagHandler nothing is consumed, so every tag goes through the default
     * conversion.
     */
    open fun handleCustomTag(tag: String, output: Editable): Boolean {
        return tagHandler?.handleCustomTag(tag, output) ?: false
    }

    open fun handleCustomStartTag(tag: String, atts: Attributes?, output: Editable): Boolean {
        return tagHandler?.handleCustomStartTag(tag, atts, output) ?: false
    }

    /**
     * Only the HtmlStart opening is acted on; every other tag is ignored here. Custom tags are
     * handled through the SAX overrides instead.
     */
    final override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag == "HtmlStart") {
            if (opening) {
                this.output = output
                interceptContentHandler(xmlReader)
            }
        }
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        localName?.let {
            // A true result keeps the element from the default converter. A null localName drops
            // the event entirely.
            if (!handleCustomStartTag(it, attributes, output))
                delegate?.startElement(uri, localName, qName, attributes)
        }
    }

    override fun setDocumentLocator(locator: Locator?) {
        delegate?.setDocumentLocator(locator)
    }

    override fun skippedEntity(name: String?) {
        delegate?.skippedEntity(name)
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {
        delegate?.startPrefixMapping(prefix, uri)
    }

    override fun processingInstruction(target: String?, data: String?) {
        delegate?.processingInstruction(target, data)
    }

    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
        delegate?.ignorableWhitespace(ch, start, length)
    }

    override fun endPrefixMapping(prefix: String?) {
        delegate?.endPrefixMapping(prefix)
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        delegate?.characters(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        localName?.let {
            // Start and end are decided separately, so a tag consumed at its start but not at its
            // end still reaches the delegate's endElement.
            if (!handleCustomTag(it, output))
                delegate?.endElement(uri, localName, qName)
        }
    }

    override fun endDocument() {
        delegate?.endDocument()
    }

    override fun startDocument() {
        delegate?.startDocument()
    }
}

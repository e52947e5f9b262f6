/*
 * Lets a listener see element starts and ends, with their attributes, while Html converts markup.
 * The first handleTag call, made for a tag the converter does not handle itself, installs this
 * object as the XMLReader's content handler and keeps the original one, so later events pass
 * through here. Element events go to the listener first and reach the original handler only when
 * it returns false. All other events are forwarded unchanged.
 */
package app.format;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlTagInterceptor implements Html.TagHandler, ContentHandler {

    public interface TagInterceptorListener {
        boolean onTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private ContentHandler _contentHandler;
    private TagInterceptorListener _interceptor;
    private Editable _output;

    public XmlTagInterceptor(TagInterceptorListener tagInterceptor) {
        _interceptor = tagInterceptor;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call swaps handlers. The saved output is the Editable used for every
        // later listener call, so one instance serves one conversion.
        if (_contentHandler == null) {
            _output = output;
            _contentHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The listener receives local names and can consume an element by returning true.
        if (!_interceptor.onTag(true, localName, _output, attributes)) {
            _contentHandler.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // End tags carry no attributes, so the listener receives null.
        if (!_interceptor.onTag(false, localName, _output, null)) {
            _contentHandler.endElement(uri, localName, qName);
        }
    }

    // perform default behaviors on other methods
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException { _contentHandler.characters(ch, start, length); }
    @Override
    public void endDocument() throws SAXException { _contentHandler.endDocument(); }
    @Override
    public void endPrefixMapping(String prefix) throws SAXException { _contentHandler.endPrefixMapping(prefix); }
    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException { _contentHandler.ignorableWhitespace(ch, start, length); }
    @Override
    public void processingInstruction(String target, String data) throws SAXException { _contentHandler.processingInstruction(target, data); }
    @Override
    public void setDocumentLocator(Locator locator) { _contentHandler.setDocumentLocator(locator); }
    @Override
    public void skippedEntity(String name) throws SAXException { _contentHandler.skippedEntity(name); }
    @Override
    public void startDocument() throws SAXException { _contentHandler.startDocument(); }
    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException { _contentHandler.startPrefixMapping(prefix, uri); }
}

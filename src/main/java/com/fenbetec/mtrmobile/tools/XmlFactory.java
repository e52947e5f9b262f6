package com.fenbetec.mtrmobile.tools;

import Util.LogUtil;

import javax.xml.parsers.SAXParserFactory;

/**
 * Makes the SAX parser factories used for downloaded XML. As in the other parsers of the app,
 * external entities of the document are not resolved; a factory that rejects these features is
 * used with its defaults.
 */
public class XmlFactory {
    private static final String TAG = "XmlFactory";

    public static SAXParserFactory createFactory() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // The handlers match on localName, which SAX fills in only when the parser is namespace-aware.
        factory.setNamespaceAware(true);
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            LogUtil.Warn(TAG, TAG + " feature not supported " + e);
        }
        return factory;
    }

    public static SAXParserFactory create() {
        return createFactory();
    }

    public static SAXParserFactory newSaxParserFactory() {
        return createFactory();
    }

    public static SAXParserFactory getSaxParserFactory() {
        return createFactory();
    }
}

/*
 * Converts an XML string to a JSONObject once, at construction: the Builder supplies the source
 * string, a utf-8 encoding and the option collections, and the private constructor copies them and
 * calls parseDocument. parseDocument pulls events from a non-namespace-aware XmlPullParser,
 * readElements builds an XmlNode tree under a synthetic root with an empty path, and toJson walks
 * that tree. Paths look like "/root/item" for elements and "/root/item/id" for attributes, and
 * every option set or map is keyed by such paths. Attributes become child nodes, so in JSON they
 * appear as keys next to child elements.
 */
package xmljson;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlToJsonConverter {
    private String indent = "   ";
    private StringReader reader;
    private InputStream stream;
    private String encoding;

    /**
     * Exact paths whose elements become JSON arrays even when they occur once; arrayPatterns holds
     * regex Patterns tested with find() against the same paths.
     */
    private HashSet arrayNames;
    private HashSet arrayPatterns = new HashSet();
    /**
     * Attribute path mapped to the key it should have in JSON instead of its own name.
     */
    private HashMap attributeRenames;
    /**
     * Element path mapped to the key for that element's own text; without an entry the key is
     * "content".
     */
    private HashMap textKeys;
    /**
     * Path mapped to Integer, Long, Double or Boolean class, which putTypedValue uses to convert
     * the text.
     */
    private HashMap valueTypes;
    private HashSet excludedAttributes = new HashSet();
    /**
     * Paths of elements left out of the tree together with their whole subtree; excludedAttributes
     * does the same for attribute paths.
     */
    private HashSet excludedElements = new HashSet();

    private JSONObject result;
    /**
     * Set by readElements on a parser or I/O error; when true, parseDocument skips conversion and
     * the result stays null.
     */
    private boolean parseFailed;

    /**
     * Example: node a for <a><b>1</b><b>2</b><c>x</c></a> groups into b with two nodes and c with
     * one; b repeats and becomes [{"content":"1"},{"content":"2"}], while c is a leaf and becomes
     * "x".
     */
    private JSONObject toJson(XmlNode root, boolean asArray) {
        JSONObject json = new JSONObject();
        // Reached for text of nodes that are converted as objects, such as elements with children
        // or attributes; plain leaf elements are written by their parent in the leaf branch below.
        if (root.getContent() != null) {
            String rootPath = root.getPath();
            String key = resolveTextKey(rootPath, "content");
            putTypedValue(rootPath, json, key, root.getContent());
        }
        try {
            HashMap childrenGroup = root.groupChildrenByTag();  // group children with the same tag
            Iterator i = childrenGroup.values().iterator();
            while (i.hasNext()) {
                ArrayList children = (ArrayList) i.next();
                // A tag that occurs once becomes an array only when its path is configured as one.
                if (children.size() == 1) {
                    XmlNode child = (XmlNode) children.get(0);
                    if (isArrayNode(child)) {
                        JSONArray jArray = new JSONArray();
                        jArray.put(toJson(child, true));
                        json.put(child.getTag(), jArray);
                    } else if (child.hasChildren()) {
                        JSONObject jChild = toJson(child, false);
                        json.put(child.getTag(), jChild);
                    } else {
                        // A leaf, whether an element without children or an attribute node,
                        // becomes a plain value keyed by its tag; missing content becomes ""
                        // unless a value type is configured.
                        String childTag = child.getPath();
                        putTypedValue(childTag, json, child.getTag(), child.getContent());
                    }
                } else {
                    // Repeated tags always become arrays whose entries are converted as objects,
                    // so repeated leaves look like {"content":"..."} rather than bare strings.
                    JSONArray array = new JSONArray();
                    Iterator j = children.iterator();
                    while (j.hasNext()) {
                        XmlNode grandChild = (XmlNode) j.next();
                        array.put(toJson(grandChild, true));
                    }
                    XmlNode child = (XmlNode) children.get(0);
                    String groupTag = child.getTag();
                    json.put(groupTag, array);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException discards the whole object built for this node.
            json = null;
        }
        return json;
    }

    private JSONObject parseDocument() {
        JSONObject jObject = null;
        try {
            // The synthetic root gives top-level elements paths such as "/root", and the returned
            // object is this root's, so the top-level element appears as a key.
            XmlNode prolog = new XmlNode("", "xml");
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(false);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
            setParserInput(xmlPullParser);

            int eventType = xmlPullParser.getEventType();
            // A new parser reports START_DOCUMENT first, so this loop normally runs zero times.
            while(eventType != XmlPullParser.START_DOCUMENT) {
                eventType = xmlPullParser.next();
            }

            // Reads every event through END_DOCUMENT; the recursive calls below return at each
            // END_TAG.
            readElements(prolog, xmlPullParser);
            // Only the string reader is closed here; a stream source is left open.
            closeReader();
            if (!parseFailed) {
                jObject = toJson(prolog, false);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when parser setup or the first events throw. Errors inside readElements are caught
        // there; an XML or read error there also gives null.
        return jObject;
    }



    private String resolveAttributeName(String path, String attributeName) {
        String newName = (String) attributeRenames.get(path);
        // Falls back to the attribute's own name when no rename is configured for its full path.
        if (newName != null) {
            return newName;
        }
        return attributeName;
    }

    private String resolveTextKey(String path, String nodeName) {
        String newName = (String) textKeys.get(path);
        if (newName != null) {
            return newName;
        }
        return nodeName;
    }

    private boolean isArrayNode(XmlNode node) {
        String nodeString = node.getPath();
        Iterator patternSet = arrayPatterns.iterator();
        // The exact path is tried first, then each pattern with find(), which matches anywhere
        // unless anchored; the pattern "item$", for example, marks "/root/list/item" as an array.
        if (arrayNames.contains(nodeString)) {
            return true;
        }
        while (patternSet.hasNext()) {
            Pattern p = (Pattern) patternSet.next();
            Matcher m = p.matcher(nodeString);
            if (m.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no configured type the text is stored as a string and null as "". For Integer and Long,
     * null or unparsable text stores 0, since parseInt and parseLong throw NumberFormatException
     * on both; unparsable Double text stores 0.0. Booleans are true only for "true" in any letter
     * case. A class other than these four writes nothing. Example: "42" with Integer gives 42,
     * while "4.2" gives 0.
     */
    private void putTypedValue(String path, JSONObject json, String tagName, String content) {
        try {
            Class valueClass = (Class) valueTypes.get(path);
            if (valueClass == null) {
                if (content == null) {
                    json.put(tagName, "");
                } else {
                    json.put(tagName, content);
                }
            } else if (valueClass == Integer.class) {
                try {
                    int i = Integer.parseInt(content);
                    json.put(tagName, Integer.valueOf(i));
                } catch (NumberFormatException e) {
                    json.put(tagName, 0);
                }
            } else if (valueClass == Long.class) {
                try {
                    long l = Long.parseLong(content);
                    json.put(tagName, Long.valueOf(l));
                } catch (NumberFormatException e) {
                    json.put(tagName, 0L);
                }
            } else if (valueClass == Double.class) {
                try {
                    double d = Double.parseDouble(content);
                    json.put(tagName, Double.valueOf(d));
                } catch (NumberFormatException e) {
                    json.put(tagName, Double.valueOf(0.0));
                }
            } else if (valueClass == Boolean.class) {
                if (content == null) {
                    json.put(tagName, false);
                } else if (content.equalsIgnoreCase("true")) {
                    json.put(tagName, true);
                } else if (content.equalsIgnoreCase("false")) {
                    json.put(tagName, false);
                } else {
                    json.put(tagName, false);
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * Recursive descent: each START_TAG creates a node, adds its attributes as leaf children, then
     * recurses to read the element's body, and that call returns at the matching END_TAG, so there
     * is one call level per nesting depth.
     */
    private void readElements(XmlNode parent, XmlPullParser xmlPullParser) {
        try {
            int eventType = 0;
            while ((eventType = xmlPullParser.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xmlPullParser.getName();
                    String path = parent.getPath() + "/" + tagName;
                    // An excluded element is still built and read, so its events are used up, but
                    // it is never attached, which drops its whole subtree.
                    boolean isExcluded = excludedElements.contains(path);

                    XmlNode node = new XmlNode(path, tagName);
                    if (!isExcluded) {
                        parent.addChild(node);
                    }

                    int attributeCount = xmlPullParser.getAttributeCount();
                    for (int i = 0; i < attributeCount; i++) {
                        String attrName = xmlPullParser.getAttributeName(i);
                        String attrValue = xmlPullParser.getAttributeValue(i);
                        // Attribute paths extend the element path, so attribute id on /root/item
                        // gives /root/item/id, the same path a child element named id would get;
                        // both share rename, type and exclusion entries.
                        String attrPath = parent.getPath() + "/" + node.getTag() + "/" + attrName;
                        boolean isExcludedAttr = excludedAttributes.contains(attrPath);
                        if (isExcludedAttr) {
                            continue;
                        }
                        String attrKey = resolveAttributeName(attrPath, attrName);
                        XmlNode child = new XmlNode(attrPath, attrKey);
                        // setContent drops blank values, so an attribute made only of spaces
                        // becomes "" or a typed zero in JSON.
                        child.setContent(attrValue);
                        node.addChild(child);
                    }
                    readElements(node, xmlPullParser);
                    continue;
                }
                if (eventType == XmlPullParser.TEXT) {
                    // Each TEXT event replaces content that is not blank, so for <a>x<b/>y</a>
                    // only the last text, "y", is kept.
                    parent.setContent(xmlPullParser.getText());
                    continue;
                }
                if (eventType == XmlPullParser.END_TAG) {
                    // This level ends here and control returns to the call reading the parent
                    // element.
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("unknown xml eventType ").append(eventType);
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            parseFailed = true;
        } catch (IOException e) {
            e.printStackTrace();
            parseFailed = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setParserInput(XmlPullParser parser) {
        // The string reader takes precedence; the stream and encoding are used only when no reader
        // is set, and the Builder's constructor always sets one.
        if (reader != null) {
            try {
                parser.setInput(reader);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        } else {
            try {
                parser.setInput(stream, encoding);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeReader() {
        if (reader != null) {
            reader.close();
        }
    }

    public JSONObject getResult() {
        // Null when parsing failed or the parser setup threw.
        return result;
    }

    public String toString() {
        if (result != null) {
            return result.toString();
        }
        // Returns null, not the text "null", when there is no result.
        return null;
    }

    public static class Builder {
        /**
         * Applied only when a stream is the source.
         */
        private String encoding = "utf-8";
        private StringReader reader;
        private InputStream stream;

        private HashSet arrayNames = new HashSet();
        private HashSet arrayPatterns = new HashSet();
        private HashMap attributeRenames = new HashMap();
        private HashMap textKeys = new HashMap();
        private HashMap valueTypes = new HashMap();
        private HashSet excludedAttributes = new HashSet();
        private HashSet excludedElements = new HashSet();

        public Builder(String xmlSrc) {
            reader = new StringReader(xmlSrc);
        }


        public XmlToJsonConverter build() {
            return new XmlToJsonConverter(this);
        }
    }

    /**
     * Takes the Builder's collections by reference and parses at once, so the result is fixed when
     * build() returns; later changes to the Builder do not reparse.
     */
    private XmlToJsonConverter(Builder builder) {
        reader = builder.reader;
        stream = builder.stream;
        encoding = builder.encoding;
        arrayNames = builder.arrayNames;
        arrayPatterns = builder.arrayPatterns;
        attributeRenames = builder.attributeRenames;
        textKeys = builder.textKeys;
        valueTypes = builder.valueTypes;
        excludedAttributes = builder.excludedAttributes;
        excludedElements = builder.excludedElements;
        result = parseDocument();
    }
}

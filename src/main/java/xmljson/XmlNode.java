/*
 * Represents one element or attribute in the tree the XML converter builds, recording its
 * slash-separated path from the root, its tag, its children in document order and its text.
 * groupChildrenByTag collects children that share a tag into lists, which the converter turns into
 * JSON arrays when a tag repeats.
 */
package xmljson;

import java.util.ArrayList;
import java.util.HashMap;

public class XmlNode {
    private ArrayList children = new ArrayList<>();
    private String path;
    private String tag;
    private String content;

    XmlNode(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }

    void addChild(XmlNode child) {
        children.add(child);
    }

    String getContent() {
        return content;
    }

    /**
     * Keys are tags and each list keeps child order, but the HashMap has no defined key order, so
     * the converter visits tag groups in hash order, not document order.
     */
    HashMap groupChildrenByTag() {
        HashMap result = new HashMap();
        for (XmlNode child : (ArrayList<XmlNode>) children) {
            String tag = child.getTag();
            ArrayList list = (ArrayList) result.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                result.put(tag, list);
            }
            list.add(child);
        }
        return result;
    }

    String getTag() {
        return tag;
    }

    String getPath() {
        return path;
    }

    boolean hasChildren() {
        return children.size() > 0;
    }

    void setContent(String content) {
        // Null or blank text leaves the current content as it is; otherwise the whole string,
        // spaces included, replaces it. Only ' ' and '\n' count as blank, so "  \n" is ignored
        // while " a " is stored as " a ", and a tab or '\r' makes the text count.
        if (content != null) {
            // ignore content made up only of " " and \n
            for (int i = 0; i < content.length(); i++) {
                char ch = content.charAt(i);
                if (ch == ' ' || ch == '\n') {
                    continue;
                }
                this.content = content;
                break;
            }
        }
    }

    @Override
    public String toString() {
        return "Tag: " + tag + ", " + children.size() + " children, Content: " + content;
    }
}

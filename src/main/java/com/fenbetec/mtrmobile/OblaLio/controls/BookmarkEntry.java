/*
 * Builds a list of LineStatus objects from a SAX parse of the line-status feed. startElement
 * creates a fresh LineStatus on each <line>, and creates the list on the first one. characters
 * gathers the text in between. endElement copies the trimmed text into the current object's field
 * chosen by tag name, and appends the object to the list when </line> closes. The handler is
 * passed to a parser first and getLines is read afterwards; the list stays null if no <line>
 * element was seen.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that turns each <line> element into one LineStatus.
 */
public class BookmarkEntry extends DefaultHandler {

    List<LineStatus> lines;
    // 上面的是用来解析xml文件中的条目用的
    // 在endElement的函数中,我们需要得到当前的tag;由于这个tag会穿插在character函数中,所以我们
    // 需要将字符信息保存起来,并在endElement函数中得到tag信息;
    LineStatus line;
    private String text = "";

    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // 返回一个char数组的一个副本
        ch = ch == null ? new char[0] : Arrays.copyOf(ch, ch.length);
        text += new String(ch).substring(start, start + length);
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        text = text.trim();
        // 由于信息之间会不太紧密的耦合,当一个tag不能在于另一个tag中找到所能够处理的东西,所以需要一个信息的点去把握(我这里用的是if...else if);
        if (localName.equals("line")) {
            lines.add(line);
            // 找到这个标签意味着我们找到了一条条目的结束点,所以把这条结束的消息添加到lines中
        } else if (localName.equalsIgnoreCase("line_code")){
            line.setLine_code(text);
        } else if (localName.equalsIgnoreCase("url_tc")) {
            line.setUrl_tc(text);
        } else if (localName.equalsIgnoreCase("url_en")) {
            line.setUrl_en(text);
        } else if (localName.equalsIgnoreCase("status")) {
            line.setStatus(text);
        }

        // Clearing after every end tag means each field gets only the text since the previous end
        // tag. For "<line>\n  <line_code>AB</line_code>" the buffer at </line_code> is "\n  AB",
        // which trim reduces to "AB".
        text = "";

    }

    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // 一个标签的出现,指示着一个信息的开始点(<line>出现时,表示处理的信息的是一个新的line信息)
        if (localName.equals("line")) {
            if (lines == null)
                lines = new ArrayList<LineStatus>();
            line = new LineStatus();
        }
    }

    public List<LineStatus> getLines() {
        return lines;
    }
}

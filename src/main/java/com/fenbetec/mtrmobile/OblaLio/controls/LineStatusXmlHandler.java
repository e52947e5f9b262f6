/*
 * SAX handler that turns "line" elements into a list of LineStatus objects. startElement opens a
 * new LineStatus for each "line" and creates the list on first use. characters gathers text, and
 * endElement trims that text and stores it in the field named by the closing tag, or adds the
 * finished line to the list. getLines returns null when no "line" element was seen.
 */
package com.fenbetec.mtrmobile.OblaLio.controls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class LineStatusXmlHandler extends DefaultHandler
{
	
	List lines;
	/**
	 * Text gathered since the last end tag; SAX may deliver one element's text in several calls.
	 */
	private String   currentText = "";
	
	LineStatus currentLine;
	public List getLines()
	{
		return lines;
	}
	
    @Override
	public void characters(char[] ch, int start, int length)
    {
        if (ch == null){
            ch = new char[0];
        }else{
            ch = Arrays.copyOf(ch, ch.length);
        }
        // Only the slice start to start+length belongs to this call; the rest of the array is
        // parser buffer.
        String s = new String(ch).substring(start, start + length);
        currentText += s;
    }
	
	@Override
    public void endElement(String uri, String localName, String name)
	{
		currentText = currentText.trim();
		// "line" is matched case-sensitively, while the child tags ignore case. The child tags
		// write into the LineStatus opened by the latest "line" start tag.
		if (localName.equals("line"))
		{
			lines.add(currentLine);
		}
		else if (localName.equalsIgnoreCase("line_code"))
		{
			currentLine.setLine_code(this.currentText);
		}
		else if (localName.equalsIgnoreCase("url_tc"))
		{
			currentLine.setUrl_tc(this.currentText);
		}
		else if (localName.equalsIgnoreCase("url_en"))
		{
			currentLine.setUrl_en(this.currentText);
		}
		else if (localName.equalsIgnoreCase("status"))
		{
			currentLine.setStatus(this.currentText);
		}
		
		// Cleared after every end tag, so text from one element never leaks into the next.
		currentText = "";
	}

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
    {
		if (localName.equals("line"))
		{
			if (lines == null)
			{
				lines = new ArrayList();
			}
			currentLine = new LineStatus();
		}
    }
}

/*
 * Gathers, as a SAX handler, the text of each name and url element into two parallel lists, in the
 * order the elements close, for the caller to read through the getters once parsing ends. text
 * works as a switch: startElement opens a buffer only for those two tags, characters fills it
 * while it is open, and endElement stores it and closes it.
 */
package com.bravinex.ccae11;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the text of every name and url element of the server's answer, in document order, so
 * that name i pairs with url i.
 */
public class DirectorySAXHandler extends DefaultHandler {

	private ArrayList<String> nameli = new ArrayList<String>();
	private ArrayList<String> urlli = new ArrayList<String>();

	// Text of the name or url element being read, or null outside them.
	private StringBuilder text = null;

	public ArrayList<String> getNameli() {
		return nameli;
	}

	public ArrayList<String> getUrlli() {
		return urlli;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Compares qName, so a prefixed tag such as x:name is not collected. Opening a new buffer
		// drops any text left over from before.
		if (qName.equals("name") || qName.equals("url")) {
			text = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text may arrive in several calls.
		if (text != null) {
			text.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("name")) {
			// The text is stored as it arrived, so spaces around it are kept here.
			nameli.add(text.toString());
			text = null;
		} else if (qName.equals("url")) {
			urlli.add(text.toString());
			text = null;
		}
	}
}

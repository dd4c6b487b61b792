/*
 * Parses a change-log XML resource into VersionEntry objects once, in the constructor, then
 * formats the notes for a range of version codes. A version start tag opens an entry with its code
 * and name attributes, text inside it is appended line by line, and the end tag stores the entry.
 * formatRange scans the entries in document order and keeps the formatting flag set while it fills
 * the output buffer.
 */
package ru.weltelor.android.utils.library.common;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads version entries from an XML resource and formats their change notes.
 */
public final class ChangeLog {
	private List entries = new ArrayList();
	protected boolean formatting = false;
	protected StringBuilder output = null;

	public ChangeLog(XmlResourceParser xml) {
		int code = 0;
		String name = "", text = "";
		boolean in_entry = false;

		try {
			while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (xml.getEventType() == XmlPullParser.START_TAG
						&& xml.getName().equals("version")) {
					in_entry = true;

					// A missing code attribute gives 0, so formatRange never selects that entry
					// when start_code is 0 or above.
					code = xml.getAttributeIntValue(null, "code", 0);
					name = xml.getAttributeValue(null, "name");
					text = "";
				} else if (xml.getEventType() == XmlPullParser.END_TAG
						&& xml.getName().equals("version")) {
					in_entry = false;
					entries.add(new VersionEntry(this, code, name, text));
				} else if (xml.getEventType() == XmlPullParser.TEXT && in_entry) {
					// Runs of whitespace collapse to one space, e.g. "  Fixed\n  bug " becomes
					// "Fixed bug\n".
					text += xml.getText().replaceAll("[\\r\\n\\s\\t]+", " ")
							.trim() + "\n";
				}

				xml.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Collects notes of versions with code greater than start_code and up to
	 * end_code inclusive.
	 */
	public final String formatRange(int start_code, int end_code) {
		this.output = new StringBuilder(5000);
		this.formatting = true;

		Iterator it = this.entries.iterator();

		while (it.hasNext()) {
			VersionEntry entry = (VersionEntry) it.next();
			if (entry.code > start_code && entry.code <= end_code) {
				this.output.append(String.format("В версии %s:\n%s\n\n",
						entry.name, entry.text));
			}
		}

		this.formatting = false;
		return this.output.toString();
	}
}

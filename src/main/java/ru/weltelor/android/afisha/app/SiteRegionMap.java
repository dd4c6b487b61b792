/*
 * Builds a host-to-region lookup from an XML resource. It walks the pull parser to END_DOCUMENT
 * and records the host and region attributes of every site start tag.
 */
package ru.weltelor.android.afisha.app;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Соответствие хостов сайтов регионам.
 */
public final class SiteRegionMap {

    public Map<String, String> regions = new HashMap<>();

    /**
     * Читает элементы site с атрибутами host и region.
     *
     * @param parser Парсер XML-ресурса, результат в {@link #regions}
     */
    public SiteRegionMap(XmlResourceParser parser) {
        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    // A missing attribute puts a null key or value. A repeated host keeps the
                    // region of its last occurrence.
                    if (parser.getName().equals("site")) {
                        regions.put(parser.getAttributeValue(null, "host"),
                                parser.getAttributeValue(null, "region"));
                    }
                }
                // The parser advances on every pass, so construction consumes the parser to its
                // end.
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error the trace is printed and regions keeps only the entries
            // read before the failure.
            e.printStackTrace();
        }
    }
}

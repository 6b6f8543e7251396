package app.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A settings object that saves itself as XML and reads itself back from it.
 */
public interface XmlPersistable {
    void readFromXml(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException;

    void writeToXml(XmlSerializer xmlSerializer) throws IOException;
}

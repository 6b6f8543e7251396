/*
 * Backup preferences (enabled, mobile data use, device name, setup completion) that read and write
 * themselves as attributes of the current XML element. notifyListeners calls the registered
 * listeners in list order. readFromXml expects the parser on the start tag and leaves it on the
 * next tag. writeToXml must be called after the element's start tag is written.
 */
package backup;

import android.util.Log;

import app.util.XmlPersistable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public final class BackupSettings implements XmlPersistable {
    public boolean enabled;
    public boolean useMobileData;
    public String deviceName;
    public boolean configureBackupComplete;
    public ArrayList<SettingsListener> listeners = new ArrayList<>();

    public final void notifyListeners() {
        Iterator<SettingsListener> it = listeners.iterator();
        while (it.hasNext()) {
            SettingsListener next = it.next();
            // A listener that adds or removes listeners during this loop makes the iterator throw
            // ConcurrentModificationException.
            next.onSettingsChanged();
        }
    }

    public interface SettingsListener {
        void onSettingsChanged();
    }

    public final void readFromXml(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // A missing version attribute makes parseInt throw NumberFormatException; any value other
        // than 1 is rejected.
        int ver = Integer.parseInt(xmlPullParser.getAttributeValue(null, "version"));
        if (ver != 1) {
            throw new XmlPullParserException("Incompatible version");
        }
        String enabledString = xmlPullParser.getAttributeValue(null, "enabled");
        // Absent boolean attributes keep the field's current value, while deviceName below becomes
        // null when absent.
        if (enabledString != null) {
            this.enabled = Boolean.parseBoolean(enabledString);
        }
        String useMobile = xmlPullParser.getAttributeValue(null, "useMobileData");
        if (useMobile != null) {
            this.useMobileData = Boolean.parseBoolean(useMobile);
        }
        String configured = xmlPullParser.getAttributeValue(null, "configureBackupComplete");
        if (configured != null) {
            this.configureBackupComplete = Boolean.parseBoolean(configured);
        }
        this.deviceName = xmlPullParser.getAttributeValue(null, "deviceName");
        xmlPullParser.nextTag();
    }

    public final void writeToXml(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.attribute(null, "version", Integer.toString(1));
        xmlSerializer.attribute(null, "enabled", Boolean.toString(this.enabled));
        xmlSerializer.attribute(null, "useMobileData", Boolean.toString(this.useMobileData));
        xmlSerializer.attribute(null, "configureBackupComplete", Boolean.toString(this.configureBackupComplete));
        try {
            // A null device name is left out, which readFromXml turns back into null.
            if (this.deviceName != null) {
                xmlSerializer.attribute(null, "deviceName", this.deviceName);
            }
        } catch (Exception e) {
            String str = BackupSettings.class.getSimpleName();
            StringBuilder sb = new StringBuilder();
            sb.append("Error; ");
            sb.append(e.getMessage());
            Log.d(str, sb.toString());
        }
    }
}

package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Reads the MIDlet's stored settings, those that Settings writes and the ad service's own.
 */
public class SettingsReader {

    /** The values loaded by load(), by key. */
    private static Hashtable values = new Hashtable();

    /**
     * Loads the store's records; with no store yet, nothing is stored.
     */
    public static void load() {
        values = new Hashtable();
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(Settings.STORE, false);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(
                        new ByteArrayInputStream(records.nextRecord()));
                values.put(in.readUTF(), in.readUTF());
            }
        } catch (Exception e) {
        } finally {
            close(store);
        }
    }

    /**
     * The value loaded under the key, or null where none is.
     */
    public static String get(String key) {
        return (String) values.get(key);
    }

    static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }
}

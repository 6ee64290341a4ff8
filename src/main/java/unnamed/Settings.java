package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Writes and reads the MIDlet's stored settings, one record per key in the suite's record store;
 * SettingsReader reads the same store.
 */
public class Settings {

    /** The record store that Settings and SettingsReader share. */
    static final String STORE = "settings";

    /**
     * Stores the value under the key, replacing an earlier one.
     */
    public static void set(String key, String value) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.writeUTF(value);
            byte[] record = bytes.toByteArray();
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                if (key.equals(new DataInputStream(
                        new ByteArrayInputStream(store.getRecord(id))).readUTF())) {
                    store.setRecord(id, record, 0, record.length);
                    return;
                }
            }
            store.addRecord(record, 0, record.length);
        } catch (Exception e) {
        } finally {
            SettingsReader.close(store);
        }
    }

    /**
     * The value stored under the key, or "" where none is.
     */
    public static String get(String key) {
        SettingsReader.load();
        String value = SettingsReader.get(key);
        return value == null ? "" : value;
    }
}

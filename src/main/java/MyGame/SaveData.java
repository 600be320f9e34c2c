package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The <code>SaveData</code> is responsible for saving and loading the data
 * from record store.
 */
final public class SaveData {

    /**
     * Reopened by each call and closed before it returns, so no store stays open between calls.
     */
    private static RecordStore rs = null;


    /**
     * Class constructor.
     */
    private SaveData() {
    }

    /**
     * Closes the store that a failed call left open. A store that is not open stays as it is.
     */
    private static void closeAfterFailure() {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException e) {
        }
    }

    //functions to read and save levels detail from and to RS

    /**
     * Loads the value stored under the given key, or "0" if there is none.
     */
    public static String loadRecord(String rmsKey) {
        // Returned when no record contains the key.
        String loadedData = "0";

        try {
            rs = RecordStore.openRecordStore("save", true);

            // Record IDs start at 1. Every record is scanned, so if several hold the key the last
            // one wins.
            for (int index = 1; index <= rs.getNumRecords(); index++) {
                String delimiter = "#" + rmsKey + "#";
                byte[] data = rs.getRecord(index);
                String loadedString = new String(data);

                if (loadedString.indexOf(delimiter) >= 0) {
                    // The value is everything after "#key#": "#level#5" with key "level" gives
                    // "5".
                    loadedData = loadedString.substring(loadedString.indexOf(delimiter)
                            + delimiter.length());
                }
            }
            rs.closeRecordStore();

            return loadedData;

        } catch (RecordStoreException e) {
            closeAfterFailure();
            // The exception text is returned in place of a value.
            return e.getMessage();
        }

    }


    /**
     * Overwrites every record holding the key, or appends one if none does. Returns "" on success,
     * else the exception message.
     */
    public static String saveRecord(String rmsKey, String value) {
        String hasKeyStatus = "";
        try {
            rs = RecordStore.openRecordStore("save", true);

            for (int index = 1; index <= rs.getNumRecords(); index++) {
                String delimiter = "#" + rmsKey + "#";
                byte[] data = rs.getRecord(index);
                String loadedString = new String(data);


                if (loadedString.indexOf(delimiter) >= 0) {
                    hasKeyStatus = "#" + rmsKey + "#" + value;
                    rs.setRecord(index, hasKeyStatus.getBytes(), 0, hasKeyStatus.getBytes().length);
                }
            }
            rs.closeRecordStore();

            // Compares references: hasKeyStatus only stops being the "" literal once a matching
            // record was rewritten.
            if (hasKeyStatus != "") {
                return "";
            }
        } catch (RecordStoreException e) {
            closeAfterFailure();
            return e.getMessage();
        }
        // Key not present yet: append a new record
        try {
            rs = RecordStore.openRecordStore("save", true);
            String playerData = "#" + rmsKey + "#" + value;
            rs.addRecord(playerData.getBytes(), 0, playerData.getBytes().length);
            rs.closeRecordStore();

            return "";
        } catch (RecordStoreException e) {
            closeAfterFailure();
            return e.getMessage();
        }

    }
}

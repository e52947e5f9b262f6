/*
 * Reads and writes string settings as KeyValueRecord rows through the ORM DAO held by
 * UtspRecordStore's database helper. Setting ids are matched on column "b". Backups and counts
 * reuse the same table under the id prefixes "cc" and "dd", and one setting holds an encrypted
 * key. Every database call first needs UtspRecordStore.getInstance(), which throws
 * NotInitializedException until a context is available.
 */
package app.storage;

import android.text.TextUtils;

import payment.KeyStoreHelper;
import payment.HexUtil;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import exceptions.NotInitializedException;
import records.KeyValueRecord;

public class KeyValueStore {
    static KeyValueStore instance;
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    public static KeyValueStore getInstance() {
        if (instance == null)
            instance = new KeyValueStore();

        return instance;
    }

    /**
     * Returns the value of the first row whose "b" column equals id, or null when no row matches.
     */
    public static String readSetting(String id) throws SQLException, NotInitializedException {
        KeyValueRecord result = UtspRecordStore.getInstance().dbHelper.getKeyValueDao().queryForFirst(UtspRecordStore.getInstance().dbHelper.getKeyValueDao().queryBuilder().where().eq("b", id).prepare());

        if (result == null)
            return null;
        else return result.value;
    }

    /**
     * Updates the value on the first matching row, or builds a new record when none exists, so
     * repeated writes for one id reuse that row.
     */
    public static void writeSetting(String id, String value) throws SQLException, NotInitializedException {
        KeyValueRecord result = UtspRecordStore.getInstance().dbHelper.getKeyValueDao().queryForFirst(UtspRecordStore.getInstance().dbHelper.getKeyValueDao().queryBuilder().where().eq("b", id).prepare());
        if (result == null)
            result = new KeyValueRecord(id, value);
        else result.value = value;

        UtspRecordStore.getInstance().dbHelper.getKeyValueDao().createOrUpdate(result);
    }

    /** Reads the stored hex value and decrypts it with the SDK key alias. */
    public static String readKey() throws SQLException, NotInitializedException {
        // The stored value is hex text; it is turned into bytes, decrypted under the named
        // key-store alias, and read as UTF-8.
        String keyStr = readSetting("a");
        if (keyStr == null) return null;
        else return new String(KeyStoreHelper.getInstance().decrypt(HexUtil.fromHex(keyStr), "UPI_UTSP_SDK_KEY_ALIAS"), StandardCharsets.UTF_8);
    }


    public static String readBackup(String id) {
        try {
            // Database or initialization failures are printed and reported as null, the same
            // result as a missing backup.
            return readSetting("cc" + id);
        } catch (SQLException | NotInitializedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int readCount(String id) throws NotInitializedException, SQLException {
        String countStr = readSetting("dd" + id);

        // Null or empty gives 0; any other text that is not an integer makes parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(countStr) ? 0 : Integer.parseInt(countStr);
    }

    public static void writeBackup(String id, String value) throws NotInitializedException, SQLException {
        // Uses the same "cc" prefix as readBackup, so writeBackup("x", v) followed by
        // readBackup("x") returns v.
        writeSetting("cc" + id, value);
    }
}

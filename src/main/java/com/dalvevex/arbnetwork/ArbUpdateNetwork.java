/*
 * Fetches a JSON array of entries for one table and language from the sync_url address and writes
 * them into the data table in one transaction, replacing rows that conflict on a key. Title and
 * Description are stored through encrypt, so readers must decrypt them. read is the HTTP GET that
 * ArbDownloadImage also uses, and encrypt and decrypt are inverse character shifts.
 */
package com.dalvevex.arbnetwork;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.dalvevex.arbstandard.ArbSQLiteDB;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Brings a table's entries from the sync server into table data. The server's address is the
 * string resource sync_url.
 */
public class ArbUpdateNetwork {
    public String ConnectionURL;
    private Activity act;
    private ArbSQLiteDB con;
    private String tableName;
    private String lang;

    public ArbUpdateNetwork(Activity act, ArbSQLiteDB con, String tableName, String lang) {
        this.act = act;
        this.con = con;
        this.tableName = tableName;
        this.lang = lang;
        // getIdentifier gives 0 when sync_url is missing, and getString(0) then throws, so the
        // resource must exist.
        ConnectionURL = act.getString(act.getResources().getIdentifier("sync_url", "string", act.getPackageName()));
    }

    /**
     * Asks the server for the table's entries in the language and stores each by ID, Title and
     * Description encrypted. Runs on the calling thread; says in a toast how it went.
     */
    public boolean SyncText() {
        try {
            // Encoding keeps any spaces or ampersands in the table or language inside their own
            // parameter.
            String url = ConnectionURL + "?table=" + URLEncoder.encode(tableName, "UTF-8") + "&lang=" + URLEncoder.encode(lang, "UTF-8");
            JSONArray rows = new JSONArray(new String(read(url), "UTF-8"));
            // An exception in any row skips setTransactionSuccessful, so endTransaction rolls back
            // the whole batch and the toast reports the failure.
            con.con.beginTransaction();
            try {
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    for (String field : new String[]{"ID", "Number", "TableID", "PartID", "Ord", "IsImage"}) {
                        // optInt gives 0 for a missing or non-numeric field, so such a field is
                        // stored as 0 instead of failing the row.
                        values.put(field, row.optInt(field));
                    }
                    values.put("Title", encrypt(row.optString("Title")));
                    values.put("Description", encrypt(row.optString("Description")));
                    values.put("Notes", row.optString("Notes"));
                    con.con.insertWithOnConflict("data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                con.con.setTransactionSuccessful();
            } finally {
                con.con.endTransaction();
            }
            Toast.makeText(act, "Sync: " + rows.length() + " entries", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            Toast.makeText(act, "Sync failed", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Timeouts are 5 s to connect and 10 s to read, and the body is collected until read returns
     * -1. getInputStream throws for an error status, so that status reaches the caller as an
     * exception.
     */
    static byte[] read(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setConnectTimeout(5000);
        http.setReadTimeout(10000);
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            http.disconnect();
        }
    }

    /**
     * A character-for-character code: Latin letters, digits and Arabic letters turn within their
     * own range, so encrypt(term) stands inside encrypt(text) wherever term stands inside text,
     * and letter case is kept.
     */
    public static String encrypt(String text) {
        return turn(text, 1);
    }

    public static String decrypt(String text) {
        return turn(text, -1);
    }

    /**
     * At most one of the four shifts moves a character, since the ranges do not overlap and each
     * shift keeps its result inside its own range. With way 1, 'Z' at index 25 gives (25 + 7) mod
     * 26 = 6, which is 'G', and '9' gives (9 + 3) mod 10 = 2, which is '2'.
     */
    private static String turn(String text, int way) {
        if (text == null) {
            return "";
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = turn(chars[i], 'a', 26, 7 * way);
            c = turn(c, 'A', 26, 7 * way);
            c = turn(c, '0', 10, 3 * way);
            chars[i] = turn(c, '\u0621', 42, 11 * way);
        }
        return new String(chars);
    }

    private static char turn(char c, char first, int size, int by) {
        int index = c - first;
        // floorMod keeps decrypt's negative sums in range: index 2 with by -7 gives 21, where %
        // would give -5.
        return index >= 0 && index < size ? (char) (first + Math.floorMod(index + by, size)) : c;
    }
}

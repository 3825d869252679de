/*
 * Wraps one SQLiteDatabase opened by name. open must succeed before anything else, since the other
 * methods use con directly. execute and the getters catch errors and return false or the default,
 * executeFile runs a script statement by statement, and exampleDB and backupDB copy the database
 * file in and out with the same stream copy.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

/**
 * The app's database, opened by name in the app's storage. Failing statements and reads do not
 * throw: execute gives false, the getters give their default.
 */
public class ArbSQLiteDB {
    /**
     * Public so that callers can use SQLiteDatabase directly, as ArbUpdateNetwork does for
     * transactions. It is null until open succeeds and becomes a new object after each reopen.
     */
    public SQLiteDatabase con;
    private Context context;
    private String name;

    public ArbSQLiteDB(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public boolean open() {
        try {
            con = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean execute(String sql) {
        try {
            con.execSQL(sql);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs each statement of a raw SQL script; statements end with ";".
     */
    public void executeFile(int rawID) {
        // Pieces between semicolons are trimmed, and blank ones, such as the piece after the last
        // ';', are skipped. A failing statement only makes execute return false, so the rest still
        // run.
        Scanner scanner = new Scanner(context.getResources().openRawResource(rawID), "UTF-8").useDelimiter(";");
        while (scanner.hasNext()) {
            String sql = scanner.next().trim();
            if (!sql.equals("")) {
                execute(sql);
            }
        }
        scanner.close();
    }

    /**
     * The raw resource is a whole SQLite database: it is copied over the open one, which is then
     * opened again.
     */
    public boolean exampleDB(int rawID) {
        // open runs in finally, so con is reopened, on the copied file or the old one, whether the
        // copy worked or not.
        con.close();
        try {
            copy(context.getResources().openRawResource(rawID), context.getDatabasePath(name));
        } catch (Exception e) {
            return false;
        } finally {
            open();
        }
        return true;
    }

    public String getValueStr(String table, String field, String where, String defaultValue) {
        try {
            // where goes in as written, for example "ID = 1", and field may be an expression such
            // as count(*). Only the first row's first column is read.
            Cursor cursor = con.rawQuery("select " + field + " from " + table + " where " + where, null);
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public int getValueInt(String table, String field, String where, int defaultValue) {
        try {
            // The default goes in as text so that the fallback parses back to it: a default of -1
            // on a missing table gives "-1", which parses to -1.
            return Integer.parseInt(getValueStr(table, field, where, Integer.toString(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getValueBool(String table, String field, String where, boolean defaultValue) {
        // parseBoolean is true only for "true" in any letter case, so a stored 1 reads as false.
        return Boolean.parseBoolean(getValueStr(table, field, where, Boolean.toString(defaultValue)));
    }

    /**
     * Copies the database file into the given folder of external storage.
     */
    public boolean backupDB(String folder) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), folder);
            dir.mkdirs();
            copy(new FileInputStream(context.getDatabasePath(name)), new File(dir, name));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void copy(InputStream in, File file) throws Exception {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

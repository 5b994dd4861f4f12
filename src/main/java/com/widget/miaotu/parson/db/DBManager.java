/*
 * Opens a SQLite region database kept under the app's database path. When the file is absent, it
 * creates the three tables and loads them from a raw text resource inside one transaction. Callers
 * must call openDatabase before getDatabase, which returns null until then. closeDatabase does
 * nothing if the database was never opened.
 */
package com.widget.miaotu.parson.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.widget.miaotu.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * The region database of the province / city / district pickers: tables province(code, name),
 * city(code, name, pcode) and district(code, name, pcode), the name (column 2) as a GBK blob.
 * It is built at first use from the data file res/raw/region_db.txt, whose lines read
 * "P,code,name", "C,code,name,pcode" or "D,code,name,pcode".
 */
public class DBManager {

    private static final String DB_NAME = "region.db";

    private final Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        // Keeps the application context when there is one, so the manager does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void openDatabase() {
        File file = context.getDatabasePath(DB_NAME);
        // Existence is checked before openOrCreateDatabase, because that call creates the file and
        // any later check would find it present.
        boolean fresh = !file.exists();
        // Creates the databases folder, which may not exist yet on a first run.
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (fresh) {
            fill(file);
        }
    }

    private void fill(File file) {
        // All table creation and inserts share one transaction, so thousands of rows commit at
        // once. If anything throws, endTransaction runs without setTransactionSuccessful and
        // everything is rolled back.
        database.beginTransaction();
        try {
            database.execSQL("create table province (_id integer primary key, code text, name blob)");
            database.execSQL("create table city (_id integer primary key, code text, name blob, pcode text)");
            database.execSQL("create table district (_id integer primary key, code text, name blob, pcode text)");
            // Each statement is compiled once and reused for every line of its kind; clearBindings
            // drops the previous row's values before the new ones are bound.
            SQLiteStatement province = database.compileStatement("insert into province (code, name) values (?, ?)");
            SQLiteStatement city = database.compileStatement("insert into city (code, name, pcode) values (?, ?, ?)");
            SQLiteStatement district = database.compileStatement("insert into district (code, name, pcode) values (?, ?, ?)");
            Charset gbk = Charset.forName("GBK");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.region_db), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    // Example: the line "C,3201,name,32" splits into four fields and goes to city,
                    // binding code 3201, the GBK bytes of name, and pcode 32. Lines with fewer
                    // than three fields, such as blank ones, are skipped.
                    String[] f = line.trim().split(",");
                    if (f.length < 3) {
                        continue;
                    }
                    // The first field chooses the statement, and any tag other than P or C goes to
                    // district.
                    SQLiteStatement insert = "P".equals(f[0]) ? province : "C".equals(f[0]) ? city : district;
                    insert.clearBindings();
                    insert.bindString(1, f[1]);
                    insert.bindBlob(2, f[2].getBytes(gbk));
                    // Reference comparison works because the same three statement objects are
                    // reused. Province rows carry no parent code, so only city and district bind a
                    // third value.
                    if (insert != province) {
                        insert.bindString(3, f[3]);
                    }
                    insert.executeInsert();
                }
            }
            database.setTransactionSuccessful();
        } catch (IOException e) {
            // A read failure is rethrown unchecked; the finally block still ends the transaction,
            // which then rolls back.
            throw new IllegalStateException("region data unreadable", e);
        } finally {
            database.endTransaction();
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}

/*
 * Installs a prepackaged SQLite file from the app assets into the app's database folder and reads
 * whole tables back as JSON text. The constructor records the folder path, and
 * CopyDataBaseFromAsset must run before any read so the file exists. getAllValurFromTable reads
 * through the helper's own connection, while openDataBase opens a separate handle kept in the db
 * field, which close() releases. onCreate and onUpgrade do nothing, so the schema and data come
 * only from the asset file.
 */
package com.obvelin.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SqlLiteDbHelper extends SQLiteOpenHelper {

    private static String DATABASE_PATH = "";
    private static final String DATABASE_NAME = "chanakyanitiguj.sqlite";
    private static final int DATABASE_VERSION = 2;
    private SQLiteDatabase db;
    Context ctx;

    public SqlLiteDbHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        // The path is static and overwritten by each construction, so all instances share the last
        // context's database folder.
        DATABASE_PATH = ctx.getDatabasePath(DATABASE_NAME).getParent() + "/";
        this.ctx = ctx;
    }

    private boolean isDatabaseExist() {
        File dbFile = new File(DATABASE_PATH + DATABASE_NAME);
        return dbFile.exists();
    }

    // The existing database is always deleted first, so the asset copy replaces it
    public void CopyDataBaseFromAsset() throws IOException {
        ctx.deleteDatabase(DATABASE_NAME);
        // deleteDatabase has just removed the file, so the copy branch normally runs.
        if (!isDatabaseExist()) {
            // The asset must carry exactly the same name as DATABASE_NAME.
            InputStream myInput = ctx.getAssets().open(DATABASE_NAME);
            String outFileName = DATABASE_PATH + DATABASE_NAME;
            File f = new File(DATABASE_PATH);
            if (!f.exists()) {
                // mkdir creates only the last folder level, not missing parents.
                f.mkdir();
            }
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            // An IOException from opening, reading or writing propagates to the caller.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } else {
            return;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Raising the version number runs no migration code.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * A table with columns id and text holding one row (1, "a") yields [{"id":"1","text":"a"}],
     * and an empty table yields "[]".
     */
    public String getAllValurFromTable(String tab_name){

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * from "+tab_name+";", null);
        JSONArray resultSet	= new JSONArray();
        if(c.moveToFirst()){
            do {
                JSONObject returnObj=new JSONObject();
                for( int i = 0 ; i < c.getColumnCount() ;i++ ) {
                    String colname = c.getColumnName(i);
                    // Every value is read as text, so numbers come back as strings; a SQL NULL
                    // gives null, and JSONObject.put with null drops that key from the row.
                    String colval = c.getString(i);
                    try {
                        returnObj.put(colname, colval);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(returnObj);
            }while(c.moveToNext());
            db.close();
        }
        c.close();
        db.close();
        return resultSet.toString();
    }

    public void openDataBase() throws SQLException {
        // Open the database
        String myPath = DATABASE_PATH +DATABASE_NAME;
        // CREATE_IF_NECESSARY produces an empty database if the asset copy has not run yet.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public synchronized void close() {
        // The helper's own connection is closed only when openDataBase has set db.
        if(db != null) {
            db.close();
            super.close();
        }
    }

}

/*
 * Wraps one SQLite file that holds two tables: numbered home-screen tiles, each with an app name
 * and a package string, and a list of hidden app packages. A caller constructs the object, calls
 * open() to create the helper and get a writable connection, uses the data methods, then calls
 * close(). Every data method reads the database field that open() sets. The nested helper creates
 * both tables and seeds six default tiles on first open; on a version change it drops and
 * recreates them, which discards the stored rows.
 */
package com.lw.fancylauncher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * helper class to create,query and manipulate the data base access
 *
 */

public class LauncherDatabase {
    private final Context context;
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    /**
     * Creates the schema when the file is first opened and rebuilds it on upgrade; the file name
     * and schema version 1 are fixed in its constructor.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "com_lw_fancylauncher.db", null, 1);
        }

        /**
         * Seeds tiles 1 to 6. A PACKAGE_NAME value may hold several candidates separated by '|',
         * each written as a class name and a package joined by '##'; a plain value is a single
         * package.
         */
        private void insertDefaultTiles(SQLiteDatabase db){
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) " +
                    "values(1,'Phone'," +
                    "'com.android.dialer.DialtactsActivity##com.samsung.android.phone|" +
                    "com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|" +
                    "com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|" +
                    "com.android.dialer.DialtactsActivity##com.android.dialer|" +
                    "com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|" +
                    "com.android.dialer.TwelveKeyDialer##com.android.dialer|" +
                    "com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|" +
                    "com.android.dialer.DialtactsActivity##com.android.contacts" +
                    "');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) " +
                    "values(2,'Gmail'," +
                    "'com.google.android.gm'" +
                    ");");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) " +
                    "values(3,'Messaging'," +
                    "'com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|" +
                    "com.android.mms.ui.MmsTabActivity##com.android.mms|" +
                    "com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|" +
                    "com.android.mms.ui.ConversationList##com.android.mms|" +
                    "com.android.mms.ui.ConversationList##com.android.dialer|" +
                    "com.android.mms.ui.BootActivity##com.android.mms|" +
                    "com.android.contacts.activities.MessageActivity##com.lewa.PIM|" +
                    "com.android.mms.ui.ConversationComposer##com.android.mms" +
                    "');");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) " +
                    "values(4,'Chrome'," +
                    "'com.android.chrome'" +
                    ");");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) " +
                    "values(5,'Google Play Store'," +
                    "'com.android.vending'" +
                    ");");
            db.execSQL("insert into TAB_TILE_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) " +
                    "values(6,'YouTube'," +
                    "'com.google.android.youtube'" +
                    ");");
        }
            @Override
            public void onCreate(SQLiteDatabase database) {
                // Any exception here is printed to standard output and not rethrown, so it does
                // not reach open().
                try {


                    Log.i("create sql tables: ", "create");
                    // TAB_TILE_INFO has no key; TILE_NO is matched by value in updateTile and used
                    // for ordering in getTiles.
                    database.execSQL(
                            "CREATE TABLE [TAB_TILE_INFO] (" +
                                    "[TILE_NO] Integer,"+
                                    "[APP_NAME] VARCHAR2(200), "+
                                    "[PACKAGE_NAME] VARCHAR2(200)"+
                                    ");");
                    database.execSQL(
                            "CREATE TABLE [TAB_HIDDEN_APPS] (" +
                                    "[COL_HIDDEN_APPS_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, "+
                                    "[COL_HIDDEN_APPS_PACKG] VARCHAR2(200)"+
                                    ");");

                    insertDefaultTiles(database);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            /**
             * Any version change drops both tables, so custom tiles and hidden apps are lost and
             * the default tiles are seeded again.
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int old, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS TAB_TILE_INFO");
                db.execSQL("DROP TABLE IF EXISTS TAB_HIDDEN_APPS");
                onCreate(db);
            }

    }



    public LauncherDatabase(Context context)
    {
        this.context = context;
    }

    /**
     * Needs a prior open(), because helper is null until then.
     */
    public void close()
    {
        helper.close();
    }

    /**
     * Returns tiles ordered by TILE_NO, or null rather than an empty list when the table has no
     * rows. The distinct query merges rows that match in all three columns into one.
     */
    public List<ToggleSpec> getTiles(){
        String[] columns = new String[]{
                "TILE_NO",
                "APP_NAME",
                "PACKAGE_NAME"

        };
        Cursor c = database.query(true, "TAB_TILE_INFO", columns,
                null, null, null,null, "TILE_NO ASC", null);
        if(c.getCount()==0) {
            c.close();
            return null;
        }
        List<ToggleSpec> tiles = new ArrayList<>();
        c.moveToFirst();
        ToggleSpec toggleSpec;
        while (!c.isAfterLast()) {
            toggleSpec = new ToggleSpec();
            // Column indexes follow the columns array: 0 is the number, 1 the name, 2 the package.
            toggleSpec.setTileNumber(c.getInt(0));
            toggleSpec.setAppName(c.getString(1));
            toggleSpec.setPackageName(c.getString(2));
            tiles.add(toggleSpec);
            c.moveToNext();
        }
        c.close();
        return tiles;
    }

    /**
     * Unlike getTiles, an empty table gives an empty list here. The distinct query reports a
     * package once, even if addHiddenApp stored it several times.
     */
    public ArrayList<String> getHiddenApps(){
        String[] columns = new String[]{
                "COL_HIDDEN_APPS_PACKG"

        };
        Cursor c = database.query(true, "TAB_HIDDEN_APPS", columns,
                null, null, null,null, null, null);
        if(c.getCount()==0) {
            c.close();
            return new ArrayList<>();
        }
        ArrayList<String> hiddenApps = new ArrayList<>();
        c.moveToFirst();
        while (!c.isAfterLast()) {
            hiddenApps.add(c.getString(0));
            c.moveToNext();
        }
        c.close();
        return hiddenApps;
    }

    /**
     * getWritableDatabase runs onCreate or onUpgrade when needed, so the tables exist once this
     * returns. If the file cannot be opened, the exception reaches the caller.
     */
    public LauncherDatabase open()  throws SQLException
    {
        helper = new DatabaseHelper(context);
        database = helper.getWritableDatabase();
        return this;
    }

    /**
     * Rewrites the name and package of the row with this tile number; if no row has that number,
     * nothing changes and no row is added.
     */
    public void updateTile(int tileNo, String appName, String packageName) {
        ContentValues cv = new ContentValues();
        cv.put("APP_NAME",appName);
        cv.put("PACKAGE_NAME",packageName);
        database.update("TAB_TILE_INFO",cv,"TILE_NO="+tileNo,null);

    }

    /**
     * No duplicate check is made, so the same package can be stored more than once; the method
     * returns true whatever insert reports.
     */
    public boolean addHiddenApp(String packageName) {
        ContentValues cv = new ContentValues();
        cv.put("COL_HIDDEN_APPS_PACKG",packageName);
        database.insert("TAB_HIDDEN_APPS",null, cv);
        Log.e("value inserted","insert");
        return true;
    }

    /**
     * Returns true only when at least one row matched, and then deletes every row for that
     * package. String.valueOf turns a null argument into the text "null", so a null only matches a
     * stored value spelled that way.
     */
    public boolean removeHiddenApp(String packageName) {
        String found = null;
        String[] columns = new String[]{
                "COL_HIDDEN_APPS_PACKG"

        };
        Cursor c = database.query(true, "TAB_HIDDEN_APPS", columns,
                "COL_HIDDEN_APPS_PACKG=?", new String[]{String.valueOf(packageName)}, null,null, null, null);
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and found stays null.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            found = c.getString(0);
            c.moveToNext();
        }
        c.close();
        if(found!=null) {
            database.execSQL("delete from TAB_HIDDEN_APPS where COL_HIDDEN_APPS_PACKG =?",
                    new Object[]{String.valueOf(packageName)});
            Log.e("value deleted", "deleted");
            return true;
        }
        return false;
    }
}

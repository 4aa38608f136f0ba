/*
 * Opens the app's SQLite database and makes sure the Themes table exists. Callers give the file
 * name and version, then run their own SQL through QueryData, which opens the database for writing
 * on each call. The first such open runs onCreate, so the table exists before any insert or
 * select. CREATE_THEMES uses IF NOT EXISTS, so callers may run it again at any time without error.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The theme database: one table, Themes, whose columns the themes screen reads by position. */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The column order here is the position order readers use: Id 0, title 1, speed 2, size 3,
     * then cornerTop, cornerBottom and color1 to color6. A column inserted earlier in the list
     * shifts every later position.
     */
    public static final String CREATE_THEMES = "CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER,"
            + "cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, "
            + "shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, "
            + "notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, "
            + "holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER, "
            + "infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** Runs one statement that returns no rows. */
    public void QueryData(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /** Runs one statement with its values bound as parameters. */
    public void QueryData(String sql, Object[] args) {
        getWritableDatabase().execSQL(sql, args);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The editor may save a theme before the themes screen has ever opened.
        db.execSQL(CREATE_THEMES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amap.api.col._3sl.bb;

/**
 * Opens the database that a bb config names; creating and upgrading are left to that config.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    public final bb dbConfig;

    public DbOpenHelper(Context context, String name, int version, bb dbConfig) {
        super(context, name, null, version);
        this.dbConfig = dbConfig;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dbConfig.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dbConfig.onUpgrade(db, oldVersion, newVersion);
    }
}

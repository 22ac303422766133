// Stand-in for LitePal's static LitePal API: one SQLite database (name and version from
// assets/litepal.xml when present, else "litepal" version 1) whose tables follow the model
// classes' fields (see crud.LitePalSupport); queries take their values as parameters.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

public class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(context) first");
        }
        return sContext;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            Context context = getContext();
            Context app = context.getApplicationContext();
            if (app != null) {
                context = app;
            }
            String dbName = "litepal";
            int version = 1;
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = android.util.Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // Only the dbname and version entries of litepal.xml are read here; the mapping
                // list and storage entries that LitePal also takes from this file are ignored, so
                // tables come from whichever model classes are used.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        String value = parser.getAttributeValue(null, "value");
                        if ("dbname".equals(parser.getName()) && value != null) {
                            dbName = value;
                        } else if ("version".equals(parser.getName()) && value != null) {
                            version = Integer.parseInt(value.trim());
                        }
                    }
                }
            } catch (Exception ignored) {
                // no litepal.xml: defaults
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            // Both hooks do nothing in this stub, whereas LitePal creates and upgrades the tables
            // of the classes mapped in litepal.xml; here ModelTable creates each table and adds
            // missing columns on first use, and never drops a table or column.
            sHelper = new SQLiteOpenHelper(context, dbName, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created for each model class on first use
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // new columns are added on first use of each model class
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static FluentQuery offset(int value) {
        return new FluentQuery().offset(value);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return new FluentQuery().where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return new FluentQuery().findLast(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        FluentQuery query = new FluentQuery();
        if (ids != null && ids.length > 0) {
            StringBuilder where = new StringBuilder("id in (");
            String[] conditions = new String[ids.length + 1];
            for (int i = 0; i < ids.length; i++) {
                where.append(i == 0 ? "?" : ",?");
                conditions[i + 1] = String.valueOf(ids[i]);
            }
            conditions[0] = where.append(')').toString();
            query.where(conditions);
        }
        return query.find(modelClass);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return conditions != null && new FluentQuery().where(conditions).count(modelClass) > 0;
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.of(modelClass).delete(conditions);
    }

    public static int deleteAll(String tableName, String... conditions) {
        SQLiteDatabase db = getDatabase();
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return db.delete(tableName, where, FluentQuery.args(conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}

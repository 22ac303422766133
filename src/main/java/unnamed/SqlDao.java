/*
 * Maps plain Java objects to SQLite rows by reflection: a class's db annotation gives the table
 * name, and each eb-annotated field gives a column name and a type code. The instance operations
 * lock on the dbConfig object and get a handle from the DbOpenHelper. Each then runs one insert,
 * update, delete or query and closes the handle in a finally block, resetting database to null so
 * the next call opens it again. Failures in these operations go to ErrorLogger with the tag dbs
 * and an operation-specific code instead of being thrown. getInstance keeps a static cache holding
 * one bb object per class.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.col._3sl.bb;
import com.amap.api.col._3sl.db;
import com.amap.api.col._3sl.eb;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlDao {
    /**
     * Also used as the lock for every instance operation, so DAOs built with the same config
     * object run their database work one at a time.
     */
    public bb dbConfig;
    /**
     * Stays null if the constructor failed; openDatabase then catches the failure, logs it and
     * returns null, which every caller checks.
     */
    public DbOpenHelper helper;
    /**
     * Current handle; the operations close it and set it back to null when they finish.
     */
    public SQLiteDatabase database;
    /**
     * One cached bb per subclass, filled lazily by getInstance.
     */
    public static Map<Class<? extends bb>, bb> instances = new HashMap();

    /**
     * Uses the application context for the helper, so the helper does not hold on to the passed
     * context; errors are only printed, leaving helper null.
     */
    public SqlDao(Context context, bb dbConfig) {
        try {
            this.helper = new DbOpenHelper(context.getApplicationContext(), dbConfig.getDBName(), dbConfig.getVersion(), dbConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.dbConfig = dbConfig;
    }

    public static <T> String getTableName(db table) {
        // A null annotation yields a null name, which callers reject through TextUtils.isEmpty.
        return table == null ? null : table.tableName();
    }

    public static <T> db getTableAnnotation(Class<T> cls) {
        Annotation annotation = cls.getAnnotation(db.class);
        // Returns null when cls has no db annotation.
        return annotation != null && annotation instanceof db ? (db)annotation : null;
    }

    // Builds an instance of cls and fills its annotated fields from the current cursor row.
    public static <T> T cursorToObject(Cursor cursor, Class<T> cls, db table) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        T newInstance = null;
        // table must be non-null, or this throws; query catches that and logs it.
        boolean isSuperField = table.isSuperField();
        // With isSuperField set, only the superclass's own declared fields are mapped and the
        // subclass's fields are ignored.
        Field[] declaredFields = cls == null ? null : (isSuperField ? cls.getSuperclass().getDeclaredFields() : cls.getDeclaredFields());
        // Needs a no-argument constructor; a private one also works because of setAccessible.
        Constructor<T> declaredConstructor = cls.getDeclaredConstructor();
        declaredConstructor.setAccessible(true);
        newInstance = declaredConstructor.newInstance();
        Field[] fieldArray = declaredFields;
        int length = declaredFields.length;

        for(int i = 0; i < length; ++i) {
            Field field = fieldArray[i];
            field.setAccessible(true);
            Annotation annotation = field.getAnnotation(eb.class);
            if (annotation != null) {
                eb column = (eb)annotation;
                int fieldType = column.fieldType();
                int fieldNameIndex = cursor.getColumnIndex(column.fieldName());
                // Type codes are 1 short, 2 int, 3 float, 4 double, 5 long, 6 String and 7 byte[];
                // any other code, or a field without eb, keeps its constructor value.
                switch(fieldType) {
                case 1:
                    // Field.set unboxes and allows widening, so code 1 also fills an int or long
                    // field, but code 2 on a short field throws IllegalArgumentException.
                    field.set(newInstance, cursor.getShort(fieldNameIndex));
                    break;
                case 2:
                    field.set(newInstance, cursor.getInt(fieldNameIndex));
                    break;
                case 3:
                    field.set(newInstance, cursor.getFloat(fieldNameIndex));
                    break;
                case 4:
                    field.set(newInstance, cursor.getDouble(fieldNameIndex));
                    break;
                case 5:
                    field.set(newInstance, cursor.getLong(fieldNameIndex));
                    break;
                case 6:
                    field.set(newInstance, cursor.getString(fieldNameIndex));
                    break;
                case 7:
                    field.set(newInstance, cursor.getBlob(fieldNameIndex));
                }
            }
        }

        return newInstance;
    }

    // Collects the values of the annotated fields of obj, keyed by column name.
    public static ContentValues toContentValues(Object obj, db table) {
        ContentValues contentValues = new ContentValues();
        Class cls = obj.getClass();
        Field[] declaredFields = table.isSuperField() ? cls.getSuperclass().getDeclaredFields() : cls.getDeclaredFields();
        Field[] fields = declaredFields;
        int allFieldsList = declaredFields.length;

        for(int i = 0; i < allFieldsList; ++i) {
            Field field = fields[i];
            field.setAccessible(true);
            Annotation annotation = field.getAnnotation(eb.class);
            if (annotation != null) {
                eb column = (eb)annotation;
                int fieldType = column.fieldType();
                short shortValue = 0;

                try {
                    switch(fieldType) {
                    case 1:
                        // Field.getShort only widens, so reading an int field with code 1 throws
                        // IllegalArgumentException, which is not caught here.
                        shortValue = field.getShort(obj);
                        contentValues.put(column.fieldName(), shortValue);
                        break;
                    case 2:
                        int intValue = field.getInt(obj);
                        contentValues.put(column.fieldName(), intValue);
                        break;
                    case 3:
                        float floatValue = field.getFloat(obj);
                        contentValues.put(column.fieldName(), floatValue);
                        break;
                    case 4:
                        double doubleValue = field.getDouble(obj);
                        contentValues.put(column.fieldName(), doubleValue);
                        break;
                    case 5:
                        long longValue = field.getLong(obj);
                        contentValues.put(column.fieldName(), longValue);
                        break;
                    case 6:
                        // A null String, like a null byte array below, is stored as a null column
                        // value.
                        String stringValue = (String)field.get(obj);
                        contentValues.put(column.fieldName(), stringValue);
                        break;
                    case 7:
                        byte[] bytesValue = (byte[])field.get(obj);
                        contentValues.put(column.fieldName(), bytesValue);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return contentValues;
    }

    /**
     * Silently skips objects whose class has no usable table name and calls with a null handle;
     * SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing.
     */
    public static <T> void insertObject(SQLiteDatabase db, T obj) {
        db table = getTableAnnotation(obj.getClass());
        String tableName = getTableName(table);
        if (!TextUtils.isEmpty(tableName)) {
            if (db != null) {
                db.insert(tableName, (String)null, toContentValues(obj, table));
            }
        }
    }

    /**
     * Creates the instance through the public no-argument constructor on first request and returns
     * the cached one afterwards; the static lock keeps two threads from both creating one.
     */
    public static synchronized bb getInstance(Class<? extends bb> cls) throws IllegalAccessException, InstantiationException {
        if (instances.get(cls) == null) {
            instances.put(cls, cls.newInstance());
        }

        return (bb)instances.get(cls);
    }

    public final SQLiteDatabase openDatabase() {
        try {
            // A read-only handle cannot insert, update or delete, so it is closed and replaced
            // with a writable one; an open writable handle is reused.
            if (this.database == null || this.database.isReadOnly()) {
                if (this.database != null) {
                    this.database.close();
                }

                this.database = this.helper.getWritableDatabase();
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "dbs", "gwd");
        }

        return this.database;
    }

    /**
     * Opens a writable handle, inserts one row and always closes the handle afterwards.
     */
    public <T> void insert(T object) {
        synchronized(this.dbConfig) {
            this.database = this.openDatabase();
            if (this.database != null) {
                try {
                    insertObject(this.database, object);
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "dbs", "itd");
                } finally {
                    if (this.database != null) {
                        this.database.close();
                        this.database = null;
                    }

                }

            }
        }
    }

    /**
     * findExpress is a raw WHERE clause: any match updates every matching row with obj's values,
     * and no match inserts obj. If the query fails, it returns an empty list and obj is inserted.
     * The nested calls take the same dbConfig lock again, which Java allows because the lock is
     * reentrant.
     */
    public void saveOrUpdate(Object obj, String findExpress) {
        synchronized(this.dbConfig) {
            Class cls = obj.getClass();
            List list = this.query(findExpress, cls);
            if (list.size() != 0) {
                this.update(findExpress, obj);
            } else {
                this.insert(obj);
            }

        }
    }

    /**
     * deleteExpress is passed as the WHERE clause without arguments; a null clause makes
     * SQLiteDatabase delete every row of the table.
     */
    public <T> void delete(String deleteExpress, Class<T> cls) {
        synchronized(this.dbConfig) {
            db table = getTableAnnotation(cls);
            String tableName = getTableName(table);
            if (!TextUtils.isEmpty(tableName)) {
                this.database = this.openDatabase();
                if (this.database == null) {
                    return;
                }

                try {
                    this.database.delete(tableName, deleteExpress, (String[])null);
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "dbs", "dld");
                } finally {
                    if (this.database != null) {
                        this.database.close();
                        this.database = null;
                    }

                }

            }
        }
    }

    /**
     * Writes every annotated column, including zero and null values, to all rows matching
     * updateExpress; a null updateExpress updates every row.
     */
    public <T> void update(String updateExpress, Object updateObj) {
        synchronized(this.dbConfig) {
            db table = getTableAnnotation(updateObj.getClass());
            String tableName = getTableName(table);
            if (!TextUtils.isEmpty(tableName)) {
                ContentValues contentValues = toContentValues(updateObj, table);
                this.database = this.openDatabase();
                if (this.database != null) {
                    try {
                        this.database.update(tableName, contentValues, updateExpress, (String[])null);
                    } catch (Throwable e) {
                        ErrorLogger.logError(e, "dbs", "udd");
                    } finally {
                        if (this.database != null) {
                            this.database.close();
                            this.database = null;
                        }

                    }

                }
            }
        }
    }

    public <T> void insertAll(List<T> objects) {
        synchronized(this.dbConfig) {
            // An empty list returns before any handle is opened.
            if (objects.size() == 0) {
                return;
            }

            this.database = this.openDatabase();
            if (this.database == null) {
                return;
            }

            try {
                // All rows go in one transaction, and a thrown exception skips
                // setTransactionSuccessful so the batch rolls back; a row whose insert returns -1
                // does not throw and does not roll back the others.
                this.database.beginTransaction();
                Iterator iterator = objects.iterator();

                while(iterator.hasNext()) {
                    T obj = (T) iterator.next();
                    insertObject(this.database, obj);
                }

                this.database.setTransactionSuccessful();
            } catch (Throwable e) {
                ErrorLogger.logError(e, "dbs", "ild");
            } finally {
                try {
                    // Checks inTransaction so that endTransaction is not called when
                    // beginTransaction itself failed.
                    if (this.database.inTransaction()) {
                        this.database.endTransaction();
                    }
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "dbs", "ild");
                }

                // Closing is attempted even when ending the transaction failed, and its own error
                // is logged separately.
                try {
                    this.database.close();
                    this.database = null;
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "dbs", "ild");
                }

            }

        }
    }

    public <T> List<T> query(String selectExpress, Class<T> cls) {
        synchronized(this.dbConfig) {
            List objList = new ArrayList();
            db table = getTableAnnotation(cls);
            String tableName = getTableName(table);
            // Query opens a readable handle, and only when no handle is already held.
            if (this.database == null) {
                try {
                    this.database = this.helper.getReadableDatabase();
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "dbs", "grd");
                }

                this.database = this.database;
            }

            // A null selectExpress returns an empty list rather than every row; the expression is
            // the WHERE clause, and all columns are selected.
            if (this.database != null && !TextUtils.isEmpty(tableName) && selectExpress != null) {
                Cursor cursor = null;

                try {
                    cursor = this.database.query(tableName, (String[])null, selectExpress, (String[])null, (String)null, (String)null, (String)null);
                    if (cursor == null) {
                        this.database.close();
                        this.database = null;
                        return objList;
                    }

                    // Each row becomes a new object; if mapping fails part-way, the rows mapped
                    // before the failure stay in the returned list.
                    while(cursor.moveToNext()) {
                        T obj = cursorToObject(cursor, cls, table);
                        objList.add(obj);
                    }
                } catch (Throwable e) {
                    ErrorLogger.logError(e, "dbs", "sld");
                } finally {
                    // The cursor and handle are closed before returning, so the returned objects
                    // hold only copied values.
                    try {
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Throwable e) {
                        ErrorLogger.logError(e, "dbs", "sld");
                    }

                    try {
                        if (this.database != null) {
                            this.database.close();
                            this.database = null;
                        }
                    } catch (Throwable e) {
                        ErrorLogger.logError(e, "dbs", "sld");
                    }

                }

                return objList;
            } else {
                return objList;
            }
        }
    }
}

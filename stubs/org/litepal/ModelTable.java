// Internal helper of the LitePal stand-in (no LitePal class of this name): maps one model class to
// its table. Columns are the class's own and inherited instance fields (below LitePalSupport) of
// simple types (numbers, boolean, char, String, Date, byte[]); the field named id (or _id) is the
// autoincrement key; column names are quoted (fields such as desc or select are SQL words). The
// table is created, and missing columns added, on first use. Collections and associated models
// are not stored.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModelTable {
    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<>();

    public final String name;
    public final List<Field> fields = new ArrayList<>();
    public Field idField;
    private boolean created;

    private ModelTable(Class<?> modelClass) {
        name = modelClass.getSimpleName();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                String n = field.getName();
                if ("id".equalsIgnoreCase(n) || "_id".equalsIgnoreCase(n)) {
                    if (idField == null && isIdType(field.getType())) {
                        field.setAccessible(true);
                        idField = field;
                    }
                    continue;
                }
                if (sqlType(field.getType()) != null && !containsName(n)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    private boolean containsName(String n) {
        for (Field f : fields) {
            if (f.getName().equalsIgnoreCase(n)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isIdType(Class<?> t) {
        return t == int.class || t == long.class || t == Integer.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == byte[].class) {
            return "blob";
        }
        return null;
    }

    public static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = TABLES.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            TABLES.put(modelClass, table);
        }
        return table;
    }

    /** Opens the database, creating the table and any missing columns first. */
    public synchronized SQLiteDatabase db() {
        SQLiteDatabase db = LitePal.getDatabase();
        if (!created) {
            StringBuilder sql = new StringBuilder("create table if not exists \"").append(name)
                    .append("\" (id integer primary key autoincrement");
            for (Field f : fields) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("pragma table_info(\"" + name + "\")", null)) {
                int col = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    existing.add(c.getString(col).toLowerCase());
                }
            }
            for (Field f : fields) {
                if (!existing.contains(f.getName().toLowerCase())) {
                    db.execSQL("alter table \"" + name + "\" add column \"" + f.getName() + "\" " + sqlType(f.getType()));
                }
            }
            created = true;
        }
        return db;
    }

    /** Values of all columns of model, or (onlyChanged) of those differing from a fresh instance. */
    public ContentValues values(Object model, boolean onlyChanged, Set<String> toDefault) {
        Object empty = onlyChanged ? newInstance(model.getClass()) : null;
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields) {
                Object v = f.get(model);
                if (toDefault != null && toDefault.contains(f.getName().toLowerCase())) {
                    v = empty != null ? f.get(empty) : defaultValue(f.getType());
                } else if (onlyChanged) {
                    Object d = empty != null ? f.get(empty) : defaultValue(f.getType());
                    if (v == null ? d == null : v.equals(d)) {
                        continue;
                    }
                }
                put(values, "\"" + f.getName() + "\"", v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else if (v instanceof Character) {
            values.put(key, v.toString());
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            values.put(key, ((Number) v).intValue());
        } else if (v instanceof Long) {
            values.put(key, (Long) v);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else {
            values.put(key, v.toString());
        }
    }

    private static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) {
            return null;
        }
        if (t == boolean.class) {
            return Boolean.FALSE;
        }
        if (t == char.class) {
            return '\u0000';
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    /** A new instance through the constructor with the fewest parameters (given default values). */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        if (best == null) {
            throw new IllegalStateException("no constructor in " + modelClass);
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            best.setAccessible(true);
            return (T) best.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    public void setId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).assignBaseObjId(id);
        }
        if (idField != null) {
            try {
                Class<?> t = idField.getType();
                idField.set(model, t == int.class || t == Integer.class ? (Object) Integer.valueOf((int) id) : Long.valueOf(id)); // Object: else both box to Long
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public long insert(Object model) {
        long id = db().insert("\"" + name + "\"", null, values(model, false, null));
        if (id != -1) {
            setId(model, id);
        }
        return id;
    }

    public int update(ContentValues values, String[] conditions) {
        if (values.size() == 0) {
            return 0;
        }
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return db().update("\"" + name + "\"", values, where, FluentQuery.args(conditions));
    }

    public int delete(String[] conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return db().delete("\"" + name + "\"", where, FluentQuery.args(conditions));
    }

    public int count(FluentQuery q) {
        String where = q.conditions != null && q.conditions.length > 0 ? q.conditions[0] : null;
        String sql = "select count(1) from \"" + name + "\"" + (where != null ? " where " + where : "");
        try (Cursor c = db().rawQuery(sql, FluentQuery.args(q.conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public <T> List<T> query(FluentQuery q, Class<T> modelClass) {
        String where = q.conditions != null && q.conditions.length > 0 ? q.conditions[0] : null;
        String limit = q.limit;
        if (q.offset != null) {
            limit = q.offset + "," + (q.limit != null ? q.limit : "-1");
        }
        List<T> result = new ArrayList<>();
        try (Cursor c = db().query("\"" + name + "\"", null, where, FluentQuery.args(q.conditions), null, null,
                q.orderBy != null ? q.orderBy : "id", limit)) {
            Set<String> selected = null;
            if (q.columns != null && q.columns.length > 0) {
                selected = new HashSet<>();
                for (String column : q.columns) {
                    selected.add(column.toLowerCase());
                }
            }
            int idIndex = c.getColumnIndex("id");
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field f : fields) {
                    if (selected != null && !selected.contains(f.getName().toLowerCase())) {
                        continue;
                    }
                    int index = c.getColumnIndex(f.getName());
                    if (index >= 0) {
                        read(c, index, f, model);
                    }
                }
                if (idIndex >= 0) {
                    setId(model, c.getLong(idIndex));
                }
                result.add(model);
            }
        }
        return result;
    }

    private static void read(Cursor c, int i, Field f, Object model) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(model, null);
                }
                return;
            }
            Object v;
            if (t == int.class || t == Integer.class) {
                v = c.getInt(i);
            } else if (t == long.class || t == Long.class) {
                v = c.getLong(i);
            } else if (t == short.class || t == Short.class) {
                v = c.getShort(i);
            } else if (t == byte.class || t == Byte.class) {
                v = (byte) c.getInt(i);
            } else if (t == boolean.class || t == Boolean.class) {
                v = c.getInt(i) != 0;
            } else if (t == float.class || t == Float.class) {
                v = c.getFloat(i);
            } else if (t == double.class || t == Double.class) {
                v = c.getDouble(i);
            } else if (t == Date.class) {
                v = new Date(c.getLong(i));
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                v = s == null || s.isEmpty() ? '\u0000' : s.charAt(0);
            } else if (t == byte[].class) {
                v = c.getBlob(i);
            } else {
                v = c.getString(i);
            }
            f.set(model, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Maps plain Java objects onto tables of one SQLite database file by reflection. Every public
 * method runs its body through exec, which turns any failure into DbException, and reaches its
 * table through table(). table() issues CREATE TABLE IF NOT EXISTS the first time this instance
 * sees a class. Columns come from columns(), and values() turns them into ContentValues for
 * writes. query() sets them back on new instances made with the no-argument constructor.
 */
package com.norlano.GasApp.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;
import com.norlano.GasApp.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's local SQLite store. Each entity class has a table of its simple fields (String,
 * numbers, booleans), made on first use; the field "id" is the primary key, generated when it is
 * an integer left at 0 or null.
 */
public class DbUtils {

    /**
     * The shared instance. create replaces it, closing the old database first, only when called
     * with a different application context.
     */
    private static DbUtils instance;

    private final Context context;
    private final SQLiteDatabase db;
    /**
     * Classes whose CREATE TABLE has already run on this instance.
     */
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(Context context) {
        this.context = context;
        // The file name is fixed, so every instance opens the same database.
        db = context.openOrCreateDatabase("local.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized DbUtils create(Context context) {
        // Comparing application contexts means activities passing themselves all get one instance.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.db.close();
            }
            instance = new DbUtils(app);
        }
        return instance;
    }

    public long count(Class<?> entityType) throws DbException {
        // table() makes sure the table exists first, so a class never saved counts 0.
        return exec(() -> DatabaseUtils.queryNumEntries(db, table(entityType)));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // The limit "1" makes SQLite return at most one row; an empty result gives null.
        List<T> list = exec(() -> query(selector.getEntityType(), selector.getWhere(), "1"));
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return exec(() -> query(selector.getEntityType(), selector.getWhere(), null));
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return exec(() -> query(entityType, null, null));
    }

    public void save(Object entity) throws DbException {
        exec(() -> insert(entity));
    }

    public void saveAll(List<?> entities) throws DbException {
        exec(() -> {
            // One transaction for the whole list: if any insert throws, endTransaction runs
            // without setTransactionSuccessful and none of the rows is kept.
            db.beginTransaction();
            try {
                for (Object entity : entities) {
                    insert(entity);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
        });
    }

    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        // Writes only the named columns (all of them when none are named). The where clause picks
        // the rows, so one call can change many.
        exec(() -> db.update(table(entity.getClass()), values(entity, columns), where.getSql(), where.getArgs()));
    }

    /** Updates each entity's row, found by its id. */
    public void updateAll(List<?> entities, String... columns) throws DbException {
        exec(() -> {
            db.beginTransaction();
            try {
                for (Object entity : entities) {
                    // A missing id field or a null id aborts the batch with DbException, and the
                    // open transaction rolls back rows already updated.
                    Field id = idField(entity.getClass());
                    Object value = id == null ? null : id.get(entity);
                    if (value == null) {
                        throw new DbException("no id: " + entity.getClass().getSimpleName());
                    }
                    // The id is bound as its string form; SQLite applies the column's integer
                    // affinity when comparing, so numeric ids still match.
                    db.update(table(entity.getClass()), values(entity, columns), "id = ?", new String[]{String.valueOf(value)});
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
        });
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        // where must not be null here; deleteAll is the way to clear a table.
        exec(() -> db.delete(table(entityType), where.getSql(), where.getArgs()));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        exec(() -> db.delete(table(entityType), null, null));
    }

    /**
     * Lets each public method hand its body to exec, which maps checked and unchecked failures
     * alike to DbException.
     */
    private interface Op<T> {
        T run() throws Exception;
    }

    @SuppressWarnings("unchecked")
    private <T> T exec(Op<?> op) throws DbException {
        try {
            // The cast is unchecked; the caller's T decides the type.
            return (T) op.run();
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private String table(Class<?> type) {
        // The table is named after the simple class name, so classes with the same simple name in
        // different packages share one table.
        String name = type.getSimpleName();
        // add is true only the first time, so the DDL runs once per class per instance. IF NOT
        // EXISTS covers tables from earlier runs, but fields added later get no column in an
        // existing table.
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
            for (Field f : columns(type)) {
                sql.append(q(f.getName())).append(' ').append(sqlType(f.getType()));
                if (f.getName().equals("id")) {
                    // An integer id gets AUTOINCREMENT, so SQLite generates it; a String id is a
                    // plain primary key and is never generated.
                    sql.append(isInteger(f.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sql.append(',');
            }
            // Turns the trailing comma into the closing parenthesis. For example, fields id (long)
            // and name (String) give CREATE TABLE IF NOT EXISTS Car ("id" INTEGER PRIMARY KEY
            // AUTOINCREMENT,"name" TEXT).
            sql.setCharAt(sql.length() - 1, ')');
            db.execSQL(sql.toString());
        }
        return name;
    }

    private Object insert(Object entity) throws Exception {
        ContentValues values = values(entity);
        Field id = idField(entity.getClass());
        Object idValue = id == null ? null : id.get(entity);
        // An integer id left at 0 (or null) is generated; any other id is kept, so a list read back
        // and saved again keeps its ids.
        if (id != null && isInteger(id.getType()) && (idValue == null || ((Number) idValue).longValue() == 0)) {
            values.remove(q("id"));
        }
        // insertOrThrow raises on a constraint failure such as a duplicate id, which exec wraps;
        // otherwise it returns the new row id.
        return db.insertOrThrow(table(entity.getClass()), null, values);
    }

    private <T> List<T> query(Class<T> type, WhereBuilder where, String limit) throws Exception {
        List<T> list = new ArrayList<>();
        // Every column is selected and no ordering is given, so rows come in SQLite's order; with
        // no where clause all rows are read.
        Cursor cursor = db.query(table(type), null, where == null ? null : where.getSql(),
                where == null ? null : where.getArgs(), null, null, null, limit);
        try {
            // The entity needs a no-argument constructor, which may be private. Without one this
            // throws before any row is read, and the cursor is still closed.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field f : columns(type)) {
                    int i = cursor.getColumnIndex(f.getName());
                    // A field with no matching column, or a column holding SQL NULL, keeps
                    // whatever the constructor set.
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(entity, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(entity, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(entity, cursor.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(entity, cursor.getInt(i) != 0);
                    } else if (t == double.class || t == Double.class) {
                        f.set(entity, cursor.getDouble(i));
                    } else {
                        // Only float is left here, as columns() admits no other types.
                        f.set(entity, cursor.getFloat(i));
                    }
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The given columns of the entity, or all of them when none is given. */
    private static ContentValues values(Object entity, String... only) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        // An empty list means every column; the names are plain field names, without quotes.
        List<String> names = Arrays.asList(only);
        for (Field f : columns(entity.getClass())) {
            if (!names.isEmpty() && !names.contains(f.getName())) {
                continue;
            }
            Object v = f.get(entity);
            String column = q(f.getName());
            // A null field writes SQL NULL rather than being skipped, so an update can clear a
            // column.
            if (v == null) {
                values.putNull(column);
            } else if (v instanceof String) {
                values.put(column, (String) v);
            } else if (v instanceof Boolean) {
                // Booleans are stored as 1 or 0, matching the != 0 test in query().
                values.put(column, (Boolean) v ? 1L : 0L);
            } else if (v instanceof Double || v instanceof Float) {
                values.put(column, ((Number) v).doubleValue());
            } else {
                // Only Integer and Long reach this branch, and both are stored as long.
                values.put(column, ((Number) v).longValue());
            }
        }
        return values;
    }

    /** Quoted, as fields may be named like SQL keywords (Goods.check). */
    private static String q(String column) {
        return '"' + column + '"';
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up to Object, so inherited fields become columns too, each
        // subclass's fields listed before its superclass's.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of any type sqlType does not map are left out.
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                    // setAccessible lets private fields be read and written.
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        // Only mapped columns are searched, so an id of an unmapped type counts as no id.
        for (Field f : columns(type)) {
            if (f.getName().equals("id")) {
                return f;
            }
        }
        return null;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        } else if (isInteger(t) || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }
}

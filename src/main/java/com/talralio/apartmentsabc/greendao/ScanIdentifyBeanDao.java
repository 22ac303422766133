/*
 * Maps ScanIdentifyBean objects to rows of the SCAN_IDENTIFY_BEAN SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity's 14
 * fields into statement parameters 1 to 14, and readEntity and readKey read them back from cursor
 * columns offset+0 to offset+13. The column order in createTable, the Properties ordinals, the
 * bind indexes (ordinal plus one) and the cursor offsets must stay in step, so adding or moving a
 * field means changing all of them together. The time field doubles as the primary key _id, so it
 * is written on insert and then set again from the returned row id.
 */
package com.talralio.apartmentsabc.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.WhereCondition;

public class ScanIdentifyBeanDao extends AbstractDao<ScanIdentifyBean, Long> {

    /**
     * Same table name as the one quoted in createTable and dropTable, but those build their SQL
     * from literals rather than from this constant, so renaming the table means changing all
     * three.
     */
    public static final String TABLENAME = "SCAN_IDENTIFY_BEAN";

    /**
     * Column properties of entity ScanIdentifyBean.
     */
    public static class Properties {
        /**
         * The first argument matches the column's position in createTable and its cursor offset in
         * readEntity, and bindValues binds that column at this number plus one; for example,
         * FileName is 5, so it is read at offset+5 and bound at parameter 6.
         */
        public final static WhereCondition ImgUrl = new WhereCondition(0,String.class,"imgUrl",false,"IMG_URL");
        public final static WhereCondition FilterId = new WhereCondition(1,int.class,"filterId",false,"FILTER_ID");
        public final static WhereCondition SharpenProgress = new WhereCondition(2,int.class,"sharpenProgress",false,"SHARPEN_PROGRESS");
        public final static WhereCondition BrightnessProgress = new WhereCondition(3,int.class,"brightnessProgress",false,"BRIGHTNESS_PROGRESS");
        public final static WhereCondition ContrastProgress = new WhereCondition(4,int.class,"contrastProgress",false,"CONTRAST_PROGRESS");
        public final static WhereCondition FileName = new WhereCondition(5,String.class,"fileName",false,"FILE_NAME");
        public final static WhereCondition ThumbnailPath = new WhereCondition(6,String.class,"ThumbnailPath",false,"THUMBNAIL_PATH");
        public final static WhereCondition OcrContent = new WhereCondition(7,String.class,"ocrContent",false,"OCR_CONTENT");
        /**
         * Only this entry carries the true flag, and it maps the time field to the _id column,
         * which createTable declares INTEGER PRIMARY KEY, so time serves as the row key.
         */
        public final static WhereCondition Time = new WhereCondition(8,long.class,"time",true,"_id");
        public final static WhereCondition SelectStatus = new WhereCondition(9,int.class,"selectStatus",false,"SELECT_STATUS");
        /**
         * The boolean is stored as an integer column: bindValues writes 1 or 0, and readEntity
         * treats any non-zero value as true.
         */
        public final static WhereCondition ShowSelect = new WhereCondition(10,boolean.class,"showSelect",false,"SHOW_SELECT");
        public final static WhereCondition Type = new WhereCondition(11,int.class,"type",false,"TYPE");
        public final static WhereCondition TextSize = new WhereCondition(12,int.class,"textSize",false,"TEXT_SIZE");
        public final static WhereCondition LanguageType = new WhereCondition(13,String.class,"languageType",false,"LANGUAGE_TYPE");
    }

    public ScanIdentifyBeanDao(DaoConfig config) {
        super(config);
    }

    public ScanIdentifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Text columns are nullable while every numeric and boolean column is NOT NULL, which
        // matches bindValues always binding primitives but skipping null strings. Declaring _id as
        // INTEGER PRIMARY KEY makes it SQLite's rowid, so the time bound there becomes the row id
        // that updateKeyAfterInsert later receives.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_IDENTIFY_BEAN\" (" +
                "\"IMG_URL\" TEXT," + // 0: imgUrl
                "\"FILTER_ID\" INTEGER NOT NULL ," + // 1: filterId
                "\"SHARPEN_PROGRESS\" INTEGER NOT NULL ," + // 2: sharpenProgress
                "\"BRIGHTNESS_PROGRESS\" INTEGER NOT NULL ," + // 3: brightnessProgress
                "\"CONTRAST_PROGRESS\" INTEGER NOT NULL ," + // 4: contrastProgress
                "\"FILE_NAME\" TEXT," + // 5: fileName
                "\"THUMBNAIL_PATH\" TEXT," + // 6: ThumbnailPath
                "\"OCR_CONTENT\" TEXT," + // 7: ocrContent
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 8: time
                "\"SELECT_STATUS\" INTEGER NOT NULL ," + // 9: selectStatus
                "\"SHOW_SELECT\" INTEGER NOT NULL ," + // 10: showSelect
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"TEXT_SIZE\" INTEGER NOT NULL ," + // 12: textSize
                "\"LANGUAGE_TYPE\" TEXT);"); // 13: languageType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_IDENTIFY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ScanIdentifyBean entity) {
        // Clearing first means a string skipped because it is null is bound as SQL NULL, instead
        // of keeping a value left over from an earlier entity on the same statement.
        stmt.clearBindings();

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(1, imgUrl);
        }
        stmt.bindLong(2, entity.getFilterId());
        stmt.bindLong(3, entity.getSharpenProgress());
        stmt.bindLong(4, entity.getBrightnessProgress());
        stmt.bindLong(5, entity.getContrastProgress());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }

        String ThumbnailPath = entity.getThumbnailPath();
        if (ThumbnailPath != null) {
            stmt.bindString(7, ThumbnailPath);
        }

        String ocrContent = entity.getOcrContent();
        if (ocrContent != null) {
            stmt.bindString(8, ocrContent);
        }
        // time is bound as the _id key, so two entities with the same time value address the same
        // row.
        stmt.bindLong(9, entity.getTime());
        stmt.bindLong(10, entity.getSelectStatus());
        // Encodes the boolean as 1 or 0; readEntity decodes any non-zero value back to true.
        stmt.bindLong(11, entity.getShowSelect() ? 1L: 0L);
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getTextSize());

        String languageType = entity.getLanguageType();
        if (languageType != null) {
            stmt.bindString(14, languageType);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against the Android SQLiteStatement
     * type; both overloads must be kept identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ScanIdentifyBean entity) {
        stmt.clearBindings();

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(1, imgUrl);
        }
        stmt.bindLong(2, entity.getFilterId());
        stmt.bindLong(3, entity.getSharpenProgress());
        stmt.bindLong(4, entity.getBrightnessProgress());
        stmt.bindLong(5, entity.getContrastProgress());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }

        String ThumbnailPath = entity.getThumbnailPath();
        if (ThumbnailPath != null) {
            stmt.bindString(7, ThumbnailPath);
        }

        String ocrContent = entity.getOcrContent();
        if (ocrContent != null) {
            stmt.bindString(8, ocrContent);
        }
        stmt.bindLong(9, entity.getTime());
        stmt.bindLong(10, entity.getSelectStatus());
        stmt.bindLong(11, entity.getShowSelect() ? 1L: 0L);
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getTextSize());

        String languageType = entity.getLanguageType();
        if (languageType != null) {
            stmt.bindString(14, languageType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key sits 8
        // columns in, at the _id column.
        return cursor.getLong(offset + 8);
    }    

    @Override
    public ScanIdentifyBean readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull so that SQL NULL becomes Java null;
        // numeric columns are declared NOT NULL and are read directly. The constructor arguments
        // follow the column order 0 to 13.
        ScanIdentifyBean entity = new ScanIdentifyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imgUrl
            cursor.getInt(offset + 1), // filterId
            cursor.getInt(offset + 2), // sharpenProgress
            cursor.getInt(offset + 3), // brightnessProgress
            cursor.getInt(offset + 4), // contrastProgress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ThumbnailPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ocrContent
            cursor.getLong(offset + 8), // time
            cursor.getInt(offset + 9), // selectStatus
            cursor.getShort(offset + 10) != 0, // showSelect
            cursor.getInt(offset + 11), // type
            cursor.getInt(offset + 12), // textSize
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // languageType
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same column mapping as the constructing
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, ScanIdentifyBean entity, int offset) {
        entity.setImgUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFilterId(cursor.getInt(offset + 1));
        entity.setSharpenProgress(cursor.getInt(offset + 2));
        entity.setBrightnessProgress(cursor.getInt(offset + 3));
        entity.setContrastProgress(cursor.getInt(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbnailPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOcrContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.getLong(offset + 8));
        entity.setSelectStatus(cursor.getInt(offset + 9));
        entity.setShowSelect(cursor.getShort(offset + 10) != 0);
        entity.setType(cursor.getInt(offset + 11));
        entity.setTextSize(cursor.getInt(offset + 12));
        entity.setLanguageType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }
        
    @Override
    public final Long updateKeyAfterInsert(ScanIdentifyBean entity, long rowId) {
        // The returned row id equals _id, which is time, so the entity's time is set to it; for
        // example, an entity inserted with time 42 gets row id 42 back and keeps 42.
        entity.setTime(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScanIdentifyBean entity) {
        // A null entity yields a null key; otherwise the primitive time is boxed, so every
        // non-null entity has a key, including 0.
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets rows for this entity be updated in place by their key.
        return true;
    }
    
    @Override
    public boolean hasKey(ScanIdentifyBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}

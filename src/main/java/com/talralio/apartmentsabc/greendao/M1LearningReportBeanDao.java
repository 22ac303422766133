/*
 * Maps M1LearningReportBean objects to rows of table "report", which has six columns and the
 * string deviceBookId as key. bindValues writes fields into statement slots 1 to 6, and readEntity
 * reads them back from cursor columns offset+0 to offset+5. The Properties order, the bind indexes
 * and the cursor offsets must stay aligned. The entity supplies its own key rather than the
 * database generating one, and attachEntity hands attached entities this DAO's session.
 */
package com.talralio.apartmentsabc.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talralio.apartmentsabc.scanidentify.model.M1LearningReportBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.WhereCondition;

/**
 * DAO for table "report".
 */
public class M1LearningReportBeanDao extends AbstractDao<M1LearningReportBean, String> {

    public static final String TABLENAME = "report";

    /**
     * Properties of entity M1LearningReportBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The leading number is each column's position, equal to its bind index minus one and its
         * cursor offset; only DeviceBookId has the true flag, matching the key read by readKey.
         */
        public final static WhereCondition DeviceBookId = new WhereCondition(0, String.class, "deviceBookId", true, "device_book_id ");
        public final static WhereCondition Content = new WhereCondition(1, String.class, "content", false, "content");
        public final static WhereCondition Status = new WhereCondition(2, int.class, "status", false, "status");
        public final static WhereCondition CreatedTime = new WhereCondition(3, long.class, "createdTime", false, "created_time");
        public final static WhereCondition UpdateTime = new WhereCondition(4, long.class, "updateTime", false, "update_time");
        public final static WhereCondition Spare = new WhereCondition(5, String.class, "spare", false, "spare");
    }

    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used, and attachEntity then passes null.
     */
    private DaoSession daoSession;


    public M1LearningReportBeanDao(DaoConfig config) {
        super(config);
    }

    public M1LearningReportBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, M1LearningReportBean entity) {
        // Clearing first means a null field leaves its slot unbound instead of keeping the
        // previous entity's value in a reused statement.
        stmt.clearBindings();

        String deviceBookId = entity.getDeviceBookId();
        if (deviceBookId != null) {
            stmt.bindString(1, deviceBookId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // Primitive fields are always bound; for example, status 2 binds as long 2 into slot 3.
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getCreatedTime());
        stmt.bindLong(5, entity.getUpdateTime());

        String spare = entity.getSpare();
        if (spare != null) {
            stmt.bindString(6, spare);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, M1LearningReportBean entity) {
        // Same binding as the DatabaseStatement variant, for raw Android statements; both must
        // change together.
        stmt.clearBindings();

        String deviceBookId = entity.getDeviceBookId();
        if (deviceBookId != null) {
            stmt.bindString(1, deviceBookId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getStatus());
        stmt.bindLong(4, entity.getCreatedTime());
        stmt.bindLong(5, entity.getUpdateTime());

        String spare = entity.getSpare();
        if (spare != null) {
            stmt.bindString(6, spare);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset+0 holds deviceBookId; a NULL cell yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public M1LearningReportBean readEntity(Cursor cursor, int offset) {
        M1LearningReportBean entity = new M1LearningReportBean(); // newInstance
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, M1LearningReportBean entity, int offset) {
        // Offsets are relative: with offset 3, deviceBookId comes from column 3 and status from
        // column 5.
        entity.setDeviceBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setCreatedTime(cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
        entity.setSpare(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final String updateKeyAfterInsert(M1LearningReportBean entity, long rowId) {
        // The key is the entity's own deviceBookId, so the SQLite rowId is ignored.
        return entity.getDeviceBookId();
    }

    @Override
    public String getKey(M1LearningReportBean entity) {
        if (entity != null) {
            return entity.getDeviceBookId();
        } else {
            return null;
        }

    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void attachEntity(M1LearningReportBean entity) {
        super.attachEntity(entity);
        // Runs after the base attach so that the entity also holds this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(M1LearningReportBean entity) {
        // Only a null deviceBookId counts as having no key; an empty string still counts as a key.
        return entity.getDeviceBookId() != null;
    }

}

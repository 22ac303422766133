// Stand-in for LitePal's LitePalSupport: base of the stored model classes; save/update/delete
// one row of the class's table (see org.litepal.ModelTable for the column mapping).
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.FluentQuery;
import org.litepal.ModelTable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePalSupport {
    private long baseObjId;
    private transient Set<String> fieldsToSetToDefault;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /** Inserts the row, or updates every column of the saved row. */
    public boolean save() {
        try {
            ModelTable table = ModelTable.of(getClass());
            if (isSaved()) {
                table.update(table.values(this, false, null), new String[]{"id = ?", String.valueOf(baseObjId)});
                return true;
            }
            return table.insert(this) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void saveThrows() {
        if (!save()) {
            throw new IllegalStateException("LitePal save failed for " + getClass().getName());
        }
    }

    /** Updates the first row matching conditions, or saves this as a new row when none matches. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> found = new FluentQuery().where(conditions).find(getClass());
        if (found.isEmpty()) {
            return save();
        }
        for (LitePalSupport row : found) {
            baseObjId = row.baseObjId;
            ModelTable.of(getClass()).setId(this, baseObjId);
            if (!save()) {
                return false;
            }
        }
        return true;
    }

    /** Updates the row with this id using the fields that differ from a new instance's values. */
    public int update(long id) {
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.values(this, true, fieldsToSetToDefault);
        int rows = table.update(values, new String[]{"id = ?", String.valueOf(id)});
        fieldsToSetToDefault = null;
        return rows;
    }

    public int updateAll(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        ContentValues values = table.values(this, true, fieldsToSetToDefault);
        int rows = table.update(values, conditions);
        fieldsToSetToDefault = null;
        return rows;
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase());
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = ModelTable.of(getClass()).delete(new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}

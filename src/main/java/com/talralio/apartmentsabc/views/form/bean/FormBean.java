/*
 * Holds one table's settings: its row and column counts, direction, inner and outer border type
 * and color, first row and column types, a selection flag, a creation time and its cells. It is
 * Serializable, and through CellConverter greenDAO stores its cell list as one JSON string,
 * written by convertToDatabaseValue and read back by convertToEntityProperty.
 */
package com.talralio.apartmentsabc.views.form.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FormBean implements Serializable {

    /**
     * Fixed so serialized beans stay readable as long as the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private long createdTime;

    private int row;

    private int column;

    private int direction;

    private int innerBorderType;//内边框类型
    private int innerBorderColor;//内边框颜色

    private int outerBorderType;//外边框类型
    private int outerBorderColor;//外边框颜色

    private int firstRowType;

    private int firstColumnType;

    private boolean selected;//是否选中

    /**
     * May be null, after the no-arg constructor or a stored null column; read it through
     * getCellList.
     */
    private List<Cell> cellList;

    public FormBean(long createdTime, int row, int column, int direction, int innerBorderType, int innerBorderColor, int outerBorderType, int outerBorderColor, int firstRowType, int firstColumnType, boolean selected, List<Cell> cellList) {
        this.createdTime = createdTime;
        this.row = row;
        this.column = column;
        this.direction = direction;
        this.innerBorderType = innerBorderType;
        this.innerBorderColor = innerBorderColor;
        this.outerBorderType = outerBorderType;
        this.outerBorderColor = outerBorderColor;
        this.firstRowType = firstRowType;
        this.firstColumnType = firstColumnType;
        this.selected = selected;
        this.cellList = cellList;
    }

    public FormBean() {
    }

    /**
     * Never returns null; for a null field it gives a new empty list that is not stored, so adding
     * to that result leaves the bean without cells until setCellList is called.
     */
    public List<Cell> getCellList() {
        if (cellList == null) {
            return new ArrayList<>();
        }
        return cellList;
    }

    public int getColumn() {
        return this.column;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public int getDirection() {
        return this.direction;
    }

    public int getFirstColumnType() {
        return this.firstColumnType;
    }

    public int getFirstRowType() {
        return this.firstRowType;
    }

    public int getInnerBorderColor() {
        return this.innerBorderColor;
    }

    public int getInnerBorderType() {
        return this.innerBorderType;
    }

    public int getOuterBorderColor() {
        return this.outerBorderColor;
    }

    public int getOuterBorderType() {
        return this.outerBorderType;
    }

    public int getRow() {
        return this.row;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setCellList(List<Cell> cellList) {
        this.cellList = cellList;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFirstColumnType(int firstColumnType) {
        this.firstColumnType = firstColumnType;
    }

    public void setFirstRowType(int firstRowType) {
        this.firstRowType = firstRowType;
    }

    public void setInnerBorderColor(int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
    }

    public void setInnerBorderType(int innerBorderType) {
        this.innerBorderType = innerBorderType;
    }

    public void setOuterBorderColor(int outerBorderColor) {
        this.outerBorderColor = outerBorderColor;
    }

    public void setOuterBorderType(int outerBorderType) {
        this.outerBorderType = outerBorderType;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * greenDAO converter between the cell list and its JSON text. Both an empty list and null are
     * written as null, and null or empty text reads back as null, so an empty list comes back as
     * null and getCellList then reports it as empty.
     */
    public static class CellConverter implements PropertyConverter<List<Cell>, String> {

        @Override
        public List<Cell> convertToEntityProperty(String s) {
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<Cell> element type, so Gson builds
            // Cell objects rather than generic maps.
            TypeToken<List<Cell>> cellTypeToken = new TypeToken<List<Cell>>() {
            };
            List<Cell> list = gson.fromJson(s, cellTypeToken.getType());
            return list;

        }

        @Override
        public String convertToDatabaseValue(List<Cell> list) {
            if (list != null && list.size() > 0) {
                Gson gson = new Gson();
                String json = gson.toJson(list);
                return json;
            }
            return null;
        }
    }

}

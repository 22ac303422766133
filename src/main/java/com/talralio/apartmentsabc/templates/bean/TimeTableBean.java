/*
 * Stores a grid of strings for a timetable, 13 rows by 8 columns unless resized. The backing array
 * is created lazily by the first addTableData or setTableData call from the current rows and cols,
 * so setRows and setCols must be called before any data is written. Every read path checks for the
 * missing array and yields null cells instead.
 */
package com.talralio.apartmentsabc.templates.bean;

import androidx.annotation.IntRange;

import java.io.Serializable;

public class TimeTableBean implements Serializable {
    private static final long serialVersionUID = -2606533829049886134L;
    private int rows = 13;
    /**
     * Null until the first write; getTableData, getTimeTableData and toString all treat it as a
     * grid of null cells.
     */
    private String[][] mData;
    private int cols = 8;

    public TimeTableBean() {
    }

    public TimeTableBean(@IntRange(from = 1) int row, @IntRange(from = 1) int col) {
        setRows(row);
        setCols(col);
    }

    /**
     * Rejects out-of-range cells by returning false, e.g. row 13 in the default 13 by 8 grid. The
     * array is still allocated even when the indices are rejected.
     */
    public boolean addTableData(int row, int col, String data) {
        if (mData == null) {
            mData = new String[rows][cols];
        }
        if (row >= rows || col >= cols || row < 0 || col < 0) {
            return false;
        }
        mData[row][col] = data;
        return true;
    }

    public int getCols() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public String getTableData(int row, int col) {
        if (row >= rows || col >= cols || row < 0 || col < 0) {
            return null;
        }
        return mData == null ? null : mData[row][col];
    }

    /**
     * Copies the half-open block of rows topX to bottomX-1 and columns leftY to rightY-1 into a
     * new array. For example, (2, 5, 1, 3) gives a 3 by 2 result whose [0][0] is cell [2][1]. The
     * method returns null when the block is empty or leaves the grid, and a block of nulls when no
     * data has been written yet.
     */
    public String[][] getTimeTableData(@IntRange(from = 0) int topX, @IntRange(from = 1) int bottomX, @IntRange(from = 0) int leftY, @IntRange(from = 1) int rightY) {
        if (topX >= rows || topX >= bottomX || bottomX > rows ||
                leftY >= cols || leftY >= rightY || rightY > cols) {
            return null;
        }
        String[][] datas = new String[bottomX - topX][rightY - leftY];
        for (int i = topX; i < bottomX; i++) {
            for (int j = leftY; j < rightY; j++) {
                datas[i - topX][j - leftY] = mData == null ? null : mData[i][j];
            }
        }
        return datas;
    }

    /**
     * Clears one column to null in place rather than shifting later columns, so cols is unchanged.
     * A valid index returns true even before any data exists.
     */
    public boolean removeCol(int col) {
        if (col >= cols || col < 0) {
            return false;
        }
        if (mData == null) {
            return true;
        }
        for (int i = 0; i < rows; i++) {
            mData[i][col] = null;
        }
        return true;
    }

    /**
     * Like removeCol, it clears a single row in place and leaves rows unchanged.
     */
    public boolean removeRow(int row) {
        if (row >= rows || row < 0) {
            return false;
        }
        if (mData == null) {
            return true;
        }
        for (int i = 0; i < cols; i++) {
            mData[row][i] = null;
        }
        return true;
    }

    public void setCols(@IntRange(from = 1) int cols) {
        this.cols = cols;
    }

    public void setRows(@IntRange(from = 1) int rows) {
        this.rows = rows;
    }

    public boolean setTableData(String[][] datas) {
        return setTableData(0, 0, datas);
    }

    /**
     * Places datas[0][0] at [startX][startY]. Cells that would fall past the grid are skipped
     * rather than rejected, and null rows of datas are skipped, leaving those cells as they were.
     * For example, a 2 by 3 block written at (12, 6) in the default grid writes only [12][6] and
     * [12][7].
     */
    public boolean setTableData(int startX, int startY, String[][] datas) {
        if (mData == null) {
            mData = new String[rows][cols];
        }
        if (datas == null) {
            return false;
        }
        if (startX >= rows || startY >= cols) {
            return false;
        }
        for (int i = 0; i < datas.length; i++) {
            if (datas[i] != null) {
                for (int j = 0; j < datas[i].length; j++) {
                    if (i + startX >= rows || j + startY >= cols) {
                        continue;
                    }
                    mData[i + startX][j + startY] = datas[i][j];
                }
            }
        }
        return true;
    }

    /**
     * Prints every cell row by row, so unset cells appear as the text "null".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                sb.append((mData == null ? null : mData[i][j]) + " ");
            }
            sb.append("\n");
        }
        return "TimeTableBean[" + rows + "][" + cols + "]={\n" + sb.toString() + "}";
    }
}

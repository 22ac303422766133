/*
 * Holds three ints describing a page layout, each readable under several alias getters, so callers
 * using different names share one value. Every alias reads or writes the same field, so
 * setRowCount(20) also makes getCount, getCurrentRank and getSubjectNum return 20.
 */
package unnamed;

import java.io.Serializable;

/** Layout of an arithmetic practice page: header mode, number of questions and columns. */
public class PageInfo implements Serializable {
    private int headerMode;
    private int subjectNum;
    private int column;

    public PageInfo(int headerMode, int subjectNum, int column) {
        this.headerMode = headerMode;
        this.subjectNum = subjectNum;
        this.column = column;
    }

    // the mode is also the level/page the arithmetic generator is asked for
    public int getPrintMode() { return headerMode; }
    /**
     * No alias setter exists for the mode; only setHeaderMode changes what these three return.
     */
    public int getLevel() { return headerMode; }
    public int getPage() { return headerMode; }
    public int getCount() { return subjectNum; }
    public void setCount(int count) { this.subjectNum = count; }
    public int getRowCount() { return subjectNum; }
    public void setRowCount(int count) { this.subjectNum = count; }
    public int getCurrentRank() { return subjectNum; }
    /**
     * getColumnCount, getSpanCount, getOriginalRank and getColumn all read column; setColumnCount
     * and setColumn write it.
     */
    public int getColumnCount() { return column; }
    public void setColumnCount(int column) { this.column = column; }
    public int getSpanCount() { return column; }
    public int getOriginalRank() { return column; }

    public int getHeaderMode() { return headerMode; }
    public void setHeaderMode(int headerMode) { this.headerMode = headerMode; }
    public int getSubjectNum() { return subjectNum; }
    public void setSubjectNum(int subjectNum) { this.subjectNum = subjectNum; }
    public int getColumn() { return column; }
    public void setColumn(int column) { this.column = column; }
}

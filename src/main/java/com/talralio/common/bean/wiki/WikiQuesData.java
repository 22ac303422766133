/*
 * A Serializable holder of a Data list of WikiQues, four int paging numbers, and two Object
 * fields. Each number is stored as set: nothing here derives TotalPage from Count and PageSize, or
 * checks that Data holds at most PageSize entries.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class WikiQuesData implements Serializable {

    private int Count;
    private int PageIndex;
    private int PageSize;
    private int TotalPage;
    /**
     * EXData and Message are plain Object values, so code must check their type with instanceof
     * before casting.
     */
    private Object EXData;
    private Object Message;
    private List<?> Keys;
    private List<WikiQues> Data;

    public int getCount() {
        return Count;
    }

    public List<WikiQues> getData() {
        return Data;
    }

    public Object getEXData() {
        return EXData;
    }

    public List<?> getKeys() {
        return Keys;
    }

    public Object getMessage() {
        return Message;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    /**
     * Parameters share the capitalized field names, hence this. in every setter.
     */
    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setData(List<WikiQues> Data) {
        this.Data = Data;
    }

    public void setEXData(Object EXData) {
        this.EXData = EXData;
    }

    public void setKeys(List<?> Keys) {
        this.Keys = Keys;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }
}

/*
 * Holds a zero-based page index, page size, total count and the items gathered so far; addData
 * appends each page and hasMore tells whether another exists.
 */
package com.xy.vpnsdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：{"PageIndex":0,"PageSize":20,"TotalCount":N,"Data":[...]}，页码从 0 开始
 */
public class PageData<T> {
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    private List<T> Data = new ArrayList<>();

    public List<T> getData() {
        return Data;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public void addData(List<T> list) {
        if (list != null) Data.addAll(list);
    }

    /**
     * Empties the items but keeps the counters.
     */
    public void clear() {
        Data.clear();
    }

    /**
     * Example: index 1, size 20, total 45 gives 40 < 45, so true; index 2 gives 60, so false.
     */
    public boolean hasMore() {
        return (PageIndex + 1) * PageSize < TotalCount;
    }
}

/*
 * Generic page of results; subclasses such as GDStationPm fix T for one item type.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据：共 totalPages 页，data 为本页的条目
 */
public class Page<T> implements Serializable {
    private int totalPages;
    /**
     * Stores the caller's list as is, without copying; null until set.
     */
    private List<T> data;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}

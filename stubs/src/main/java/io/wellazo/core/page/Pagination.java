package io.wellazo.core.page;

import java.util.List;

/**
 * Stand-in for the io.wellazo framework: one page of rows with the counts of the whole result.
 */
public class Pagination<T> {

    private int currentPage;

    private int pageSize;

    private long totalRecord;

    private long totalPage;

    private List<T> dataList;

    public Pagination() {
    }

    public Pagination(Page page, long totalRecord, List<T> dataList) {
        this.currentPage = page.getCurrentPage();
        this.pageSize = page.getPageSize();
        this.totalRecord = totalRecord;
        this.totalPage = (totalRecord + pageSize - 1) / pageSize;
        this.dataList = dataList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(long totalRecord) {
        this.totalRecord = totalRecord;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}

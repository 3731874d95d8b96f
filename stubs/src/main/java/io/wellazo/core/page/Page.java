package io.wellazo.core.page;

/**
 * Stand-in for the io.wellazo framework: which page to read, the first 10 rows by default.
 */
public class Page {

    private int currentPage = 1;

    private int pageSize = 10;

    public Page() {
    }

    public Page(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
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
}

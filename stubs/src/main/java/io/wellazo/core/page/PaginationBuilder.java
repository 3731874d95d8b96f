package io.wellazo.core.page;

import java.util.List;

/**
 * Stand-in for the io.wellazo framework: a page with the counts of another and rows of its own.
 */
public class PaginationBuilder {

    public static <T> Pagination<T> build(Pagination<?> pagination, List<T> dataList) {
        Pagination<T> result = new Pagination<>();
        result.setCurrentPage(pagination.getCurrentPage());
        result.setPageSize(pagination.getPageSize());
        result.setTotalRecord(pagination.getTotalRecord());
        result.setTotalPage(pagination.getTotalPage());
        result.setDataList(dataList);
        return result;
    }
}

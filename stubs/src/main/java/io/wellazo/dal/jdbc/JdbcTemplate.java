package io.wellazo.dal.jdbc;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;

import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.RowMapper;

/**
 * Stand-in for the io.wellazo framework: Spring's JdbcTemplate with paged queries.
 */
public class JdbcTemplate extends org.springframework.jdbc.core.JdbcTemplate {

    public JdbcTemplate(DataSource dataSource) {
        super(dataSource);
    }

    public <T> Pagination<T> findPage(String sql, Object[] args, Page page, RowMapper<T> rowMapper) {
        Long total = queryForObject("select count(*) from (" + sql + ") c", Long.class, args);
        Object[] pageArgs = Arrays.copyOf(args, args.length + 2);
        pageArgs[args.length] = page.getPageSize();
        pageArgs[args.length + 1] = (page.getCurrentPage() - 1) * page.getPageSize();
        List<T> dataList = query(sql + " limit ? offset ?", rowMapper, pageArgs);
        return new Pagination<>(page, total, dataList);
    }
}

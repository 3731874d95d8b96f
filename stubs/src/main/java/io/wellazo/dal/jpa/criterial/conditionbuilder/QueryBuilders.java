package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the io.wellazo framework: builds a JPQL query on one entity. A null value adds no
 * condition; a path without an alias belongs to the queried entity.
 */
public class QueryBuilders {

    private final String alias;

    private final StringBuilder clause;

    private final List<String> conditions = new ArrayList<>();

    private final Map<String, Object> params = new LinkedHashMap<>();

    private final List<Order> orders = new ArrayList<>();

    private final Map<String, String> aliases = new HashMap<>();

    private Page page;

    private QueryBuilders(Class<?> type, String alias) {
        this.alias = alias;
        this.clause = new StringBuilder(type.getSimpleName()).append(' ').append(alias);
    }

    public static QueryBuilders createQuery(Class<?> type) {
        return new QueryBuilders(type, "t");
    }

    public static QueryBuilders createQuery(Class<?> type, String alias) {
        return new QueryBuilders(type, alias);
    }

    public QueryBuilders eq(String path, Object value) {
        return condition(path, " = :", value);
    }

    /** contains */
    public QueryBuilders like(String path, String value) {
        return condition(path, " like :", value == null || value.isEmpty() ? null : "%" + value + "%");
    }

    /** no values match nothing */
    public QueryBuilders in(String path, Object... values) {
        if (values.length == 0) {
            conditions.add("1 = 0");
            return this;
        }
        return condition(path, " in :", Arrays.asList(values));
    }

    public QueryBuilders leftJoin(Class<?> type, String joinAlias, String on) {
        clause.append(" left join ").append(type.getSimpleName()).append(' ').append(joinAlias).append(" on ").append(on);
        return this;
    }

    public QueryBuilders order(Order order) {
        orders.add(order);
        return this;
    }

    public QueryBuilders orders(List<Order> orderList) {
        if (orderList != null) {
            orders.addAll(orderList);
        }
        return this;
    }

    public QueryBuilders pagination(Page page) {
        this.page = page;
        return this;
    }

    /** lets the orders name a path by a short name */
    public QueryBuilders alias(String name, String path) {
        aliases.put(name, path);
        return this;
    }

    public QueryCondition get() {
        String where = conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions);
        String orderBy = orders.isEmpty() ? "" : orders.stream()
                .map(order -> path(aliases.getOrDefault(order.getName(), order.getName())) + ("desc".equalsIgnoreCase(order.getOrderType()) ? " desc" : " asc"))
                .collect(Collectors.joining(", ", " order by ", ""));
        return new QueryCondition(alias, clause + where, orderBy, params, page);
    }

    private QueryBuilders condition(String path, String operator, Object value) {
        if (value != null) {
            String name = "p" + params.size();
            conditions.add(path(path) + operator + name);
            params.put(name, value);
        }
        return this;
    }

    private String path(String path) {
        return path.contains(".") ? path : alias + "." + path;
    }
}

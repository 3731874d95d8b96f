package io.wellazo.dal.jpa.criterial.condition;

import io.wellazo.core.page.Page;

import java.util.Map;

/**
 * Stand-in for the io.wellazo framework: a built query, JPQL with named parameters.
 */
public class QueryCondition {

    private final String alias;

    private final String clause;

    private final String orderBy;

    private final Map<String, Object> params;

    private final Page page;

    public QueryCondition(String alias, String clause, String orderBy, Map<String, Object> params, Page page) {
        this.alias = alias;
        this.clause = clause;
        this.orderBy = orderBy;
        this.params = params;
        this.page = page;
    }

    /** the alias of the queried entity */
    public String getAlias() {
        return alias;
    }

    /** what follows "from": the entity, its joins and conditions */
    public String getClause() {
        return clause;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Page getPage() {
        return page;
    }
}

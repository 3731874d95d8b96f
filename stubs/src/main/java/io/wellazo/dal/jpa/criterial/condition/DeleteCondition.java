package io.wellazo.dal.jpa.criterial.condition;

/**
 * Stand-in for the io.wellazo framework: a built delete, the rows of one entity that match.
 */
public class DeleteCondition {

    private final QueryCondition queryCondition;

    public DeleteCondition(QueryCondition queryCondition) {
        this.queryCondition = queryCondition;
    }

    public QueryCondition getQueryCondition() {
        return queryCondition;
    }
}

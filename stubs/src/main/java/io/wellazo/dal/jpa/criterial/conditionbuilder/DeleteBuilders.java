package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;

/**
 * Stand-in for the io.wellazo framework: builds a delete of the rows of one entity that match.
 */
public class DeleteBuilders {

    private final QueryBuilders queryBuilders;

    private DeleteBuilders(Class<?> type) {
        this.queryBuilders = QueryBuilders.createQuery(type);
    }

    public static DeleteBuilders createDelete(Class<?> type) {
        return new DeleteBuilders(type);
    }

    public DeleteBuilders eq(String path, Object value) {
        queryBuilders.eq(path, value);
        return this;
    }

    public DeleteCondition get() {
        return new DeleteCondition(queryBuilders.get());
    }
}

package io.wellazo.core.order;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the io.wellazo framework: a list of orders.
 */
public class OrderBuilders {

    private final List<Order> orders = new ArrayList<>();

    public static OrderBuilders instance() {
        return new OrderBuilders();
    }

    public OrderBuilders desc(String name) {
        orders.add(new Order(name, "desc"));
        return this;
    }

    public List<Order> get() {
        return orders;
    }
}

package io.wellazo.core.order;

/**
 * Stand-in for the io.wellazo framework: one order.
 */
public class OrderBuilder {

    public static Order asc(String name) {
        return new Order(name, "asc");
    }
}

package io.wellazo.core.order;

/**
 * Stand-in for the io.wellazo framework: a property path and its direction, asc or desc.
 */
public class Order {

    private String name;

    private String orderType;

    public Order() {
    }

    public Order(String name, String orderType) {
        this.name = name;
        this.orderType = orderType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}

package com.daltavia.helpsend.bean;

/**
 * A tab: its id (an order status or a list kind) and its title.
 */
public class TypeBean {

    /**
     * Set once in the constructor; there are no setters.
     */
    private int id;
    private String type;

    public TypeBean(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}

package com.daltavia.helpsend.result;

/**
 * Reply whose payload is a single string.
 */
public class StringDataResult extends BaseBean {

    /**
     * After publishing it holds the new order id; SendTaskActivity treats an empty value as no id.
     */
    private String data;

    public String getData() {
        return data;
    }
}

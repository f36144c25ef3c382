package com.daltavia.helpsend.result;

/**
 * Reply whose payload is a single number (such as a distance in km).
 */
public class DoubleDataResult extends BaseBean {

    /**
     * Primitive, so a missing value reads as 0.0 rather than null.
     */
    private double data;

    public double getData() {
        return data;
    }
}

package com.daltavia.helpsend.result;

/**
 * Reply carrying the certification status: 0 none, 1 under review, 2 verified.
 */
public class AuthStatusResult extends BaseBean {

    /**
     * Boxed, so a reply without data gives null, not 0.
     */
    private Integer data;

    public Integer getData() {
        return data;
    }
}

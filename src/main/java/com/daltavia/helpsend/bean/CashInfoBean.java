package com.daltavia.helpsend.bean;

/**
 * Bank card number and holder name remembered for withdrawals.
 */
public class CashInfoBean {

    /**
     * Both fields have setters so an entered card can be saved back; either is null until set.
     */
    private String iccard;
    private String name;

    public String getIccard() {
        return iccard;
    }

    public void setIccard(String iccard) {
        this.iccard = iccard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

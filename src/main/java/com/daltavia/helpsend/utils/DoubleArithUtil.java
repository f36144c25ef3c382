package com.daltavia.helpsend.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles through BigDecimal.
 */
public class DoubleArithUtil {

    /**
     * Going through Double.toString keeps the decimal digits: 0.3 minus 0.1 gives 0.2, not
     * 0.19999999999999998.
     */
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Same for products: 1.1 times 3 gives 3.3.
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * True when v1 is greater than v2.
     */
    public static boolean isDayu(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).compareTo(new BigDecimal(Double.toString(v2))) > 0;
    }
}

/*
 * Checks that DoubleArithUtil.sub and mul give the decimal answer exactly, which plain double
 * arithmetic does not (0.3 - 0.1 is 0.19999999999999998 in double), and that isDayu holds only
 * when the first amount is strictly greater.
 */
package com.daltavia.helpsend;

import com.daltavia.helpsend.utils.DoubleArithUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The exact amount arithmetic and the "greater than" check the money screens rest on. */
public class DoubleArithUtilTest {

    @Test
    public void subAndMulAreExactInDecimal() {
        // A delta of 0 requires the result to equal the double literal bit for bit.
        assertEquals(0.2, DoubleArithUtil.sub(0.3, 0.1), 0);
        assertEquals(59.99, DoubleArithUtil.sub(100, 40.01), 0);
        assertEquals(0.3, DoubleArithUtil.mul(0.1, 3), 0);
        assertEquals(11.55, DoubleArithUtil.mul(3.85, 3), 0);
    }

    @Test
    public void isDayuIsStrictlyGreater() {
        assertTrue(DoubleArithUtil.isDayu(100.01, 100));
        assertTrue(DoubleArithUtil.isDayu(0.01, 0));
        // Equal amounts, zero included, are not greater.
        assertFalse(DoubleArithUtil.isDayu(100, 100));
        assertFalse(DoubleArithUtil.isDayu(0, 0));
        assertFalse(DoubleArithUtil.isDayu(-1, 0));
    }
}

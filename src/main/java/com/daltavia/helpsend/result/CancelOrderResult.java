package com.daltavia.helpsend.result;

/**
 * Reply of an order cancellation; only code and msg are read.
 */
public class CancelOrderResult extends BaseBean {
}

/*
 * Common status fields for result wrappers; success starts false until set.
 */
package com.daltavia.helpsend.result;

public abstract class BaseBean {
    public boolean success = false;//是否成功
    public String msg;//消息
    public int code;
}

/*
 * Wraps an ApkVersionBean payload together with the success, message and code status fields from
 * BaseBean.
 */
package com.daltavia.helpsend.result;

import com.daltavia.helpsend.bean.ApkVersionBean;

public class ApkVersionResult extends BaseBean {

    private ApkVersionBean data;

    public ApkVersionBean getData() {
        return data;
    }

    public void setData(ApkVersionBean data) {
        this.data = data;
    }

}

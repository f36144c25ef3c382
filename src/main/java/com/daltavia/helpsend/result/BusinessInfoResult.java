/*
 * Carries a BusinessInfoBean payload plus the success, message and code fields inherited from
 * BaseBean.
 */
package com.daltavia.helpsend.result;

import com.daltavia.helpsend.bean.BusinessInfoBean;

public class BusinessInfoResult extends BaseBean {
    private BusinessInfoBean data;

    public BusinessInfoBean getData() {
        return data;
    }

    public void setData(BusinessInfoBean data) {
        this.data = data;
    }
}

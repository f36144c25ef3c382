package com.daltavia.helpsend.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing an order's take codes; status 2 means the code was cancelled.
 */
public class TakeCodeListResult extends BaseBean {

    private List<TakeCodeBean> data;

    public List<TakeCodeBean> getData() {
        return data;
    }

    public static class TakeCodeBean {

        /**
         * The JSON key is "code" while the Java name differs, so the mapping survives a rename
         * only while this annotation stays.
         */
        @SerializedName("code")
        private String codeX;
        private int status;

        public String getCodeX() {
            return codeX;
        }

        public int getStatus() {
            return status;
        }
    }
}

package com.daltavia.helpsend.result;

import java.util.List;

/**
 * Reply listing recent posts (who posted and when) for the home flipper.
 */
public class OrderShowListResult extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Kept as the server's string; nothing here parses it, so its format is whatever the reply
         * sends.
         */
        private String createDate;

        public String getName() {
            return name;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}

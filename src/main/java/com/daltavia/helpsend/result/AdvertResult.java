package com.daltavia.helpsend.result;

import java.util.List;

/**
 * Reply listing the adverts of the home carousel.
 */
public class AdvertResult extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One image per carousel slide; an advert carries no other field.
         */
        private String img;

        public String getImg() {
            return img;
        }
    }
}

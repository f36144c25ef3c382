package com.daltavia.helpsend.result;

import java.util.List;

/**
 * Reply listing the riders near a point, with their positions.
 */
public class NearRiderbyResult extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Only lat and lng per rider, so riders can be placed but not told apart.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}

/*
 * Maps the reply of a keyword search into a status and a flat list of matches, each with a name, a
 * street address and coordinates.
 */
package com.daltavia.helpsend.result;

import java.util.List;

/**
 * Reply of the keyword address search in a city. Status 500 means nothing was found.
 */
public class AddressQueryResult {

    private int status;
    /**
     * Null when the reply carries no data key.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private String name;
        private double lat;
        private double lng;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}

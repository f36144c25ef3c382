/*
 * Maps the reply of a look-up around a point into nested beans: the outer status, then under data
 * the place's address component, its coordinates and the nearby points of interest. Only getters
 * exist, so values come from deserialization by field name.
 */
package com.daltavia.helpsend.result;

import java.util.List;

/**
 * Reply of the nearby-address look-up: the queried place (country, city, location) and the
 * points of interest around it. Status 500 means nothing was found.
 */
public class AddressNearResult {

    /**
     * A primitive, so a reply without a status key reads as 0, not 500.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AddressComponentBean addressComponent;
        private LocationBean location;
        /**
         * Left null when the reply has no pois key, so code that iterates it has to allow for
         * null.
         */
        private List<PoisBean> pois;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public LocationBean getLocation() {
            return location;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        public static class AddressComponentBean {

            private String country;
            private String city;

            public String getCountry() {
                return country;
            }

            public String getCity() {
                return city;
            }
        }

        public static class LocationBean {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class PoisBean {

            private String addr;
            private String name;

            public String getAddr() {
                return addr;
            }

            public String getName() {
                return name;
            }
        }
    }
}

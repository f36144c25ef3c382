/*
 * Flattens one address match into a mutable row with country, city, place name, street address and
 * coordinates, so the list can show results from both look-ups in a single shape.
 */
package com.daltavia.helpsend.result;

/**
 * One row of the address list, built from either address look-up.
 */
public class AddressResult {

    /**
     * Setters exist because a row is filled field by field; any field a source reply lacks stays
     * null or 0.
     */
    private String country;
    private String city;
    private String address;
    private String name;
    private double lat;
    private double lng;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}

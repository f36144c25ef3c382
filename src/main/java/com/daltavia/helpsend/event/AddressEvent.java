/*
 * Carries one completed address from a fill-in screen to SendTaskActivity over EventBus. It cannot
 * be changed once built, and its type decides whether the receiver treats it as pickup or
 * destination.
 */
package com.daltavia.helpsend.event;

/**
 * An address the user filled in; type 1 is the pickup (from), 2 the destination (to).
 */
public class AddressEvent {

    private String name;
    private String address;
    private String detail;
    /**
     * Coordinates come from the fill-in screen's intent and are 0 when those extras were absent.
     */
    private double lat;
    private double lng;
    private String contactName;
    private String contactMobile;
    /**
     * SendTaskActivity tests only for 1; every other value is taken as the destination.
     */
    private int type;

    public AddressEvent(String name, String address, String detail, double lat, double lng,
                        String contactName, String contactMobile, int type) {
        this.name = name;
        this.address = address;
        this.detail = detail;
        this.lat = lat;
        this.lng = lng;
        this.contactName = contactName;
        this.contactMobile = contactMobile;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDetail() {
        return detail;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public int getType() {
        return type;
    }
}

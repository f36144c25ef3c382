package com.daltavia.helpsend.event;

/**
 * A keyword typed on the address screen and the city to search it in, posted over EventBus.
 */
public class MessageEvent {

    private String addr;
    /**
     * Both values are fixed at construction, so every subscriber sees the same keyword and city.
     */
    private String city;

    public MessageEvent(String addr, String city) {
        this.addr = addr;
        this.city = city;
    }

    public String getAddr() {
        return addr;
    }

    public String getCity() {
        return city;
    }
}

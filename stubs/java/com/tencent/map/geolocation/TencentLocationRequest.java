// Stand-in for the Tencent location SDK (not served by any registry): what a location request asks for.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;

    private long interval = 10000;
    private int requestLevel = REQUEST_LEVEL_NAME;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between reports. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** REQUEST_LEVEL_GEO gives coordinates only; higher levels add the city. */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

}

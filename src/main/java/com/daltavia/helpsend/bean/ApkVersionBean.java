package com.daltavia.helpsend.bean;

/**
 * The newest app version on the server and where its apk is downloaded from.
 */
public class ApkVersionBean {

    /**
     * Kept as the server's string; nothing here parses or orders versions.
     */
    private String version;
    private String downUrl;

    public String getVersion() {
        return version;
    }

    public String getDownUrl() {
        return downUrl;
    }
}

package com.daltavia.helpsend.result;

/**
 * Reply of an upload: the URL of the stored file.
 */
public class UploadFileResult extends BaseBean {

    /**
     * A plain string URL; nothing here checks its form.
     */
    private String data;

    public String getData() {
        return data;
    }
}

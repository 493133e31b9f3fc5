package com.solnorix.plugincommons.auth;

/**
 * 宿主服务的应答 {status, msg, data}; status 为 0 表示成功, data 为字符串 (可能是一段 JSON)
 */
public class ResultMockModel {

    private int status;
    /**
     * Kept as a string, so a JSON payload needs a second parse.
     */
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}

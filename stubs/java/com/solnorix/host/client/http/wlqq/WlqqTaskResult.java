// Stands in for the host app that loads this plug-in: the outcome kinds of its HTTP client.
package com.solnorix.host.client.http.wlqq;

/**
 * 请求结果
 */
public final class WlqqTaskResult {

    /**
     * 请求没有得到可用回答的原因
     */
    public enum Status {
        /** 连不上、超时或读写出错 */
        NETWORK_ERROR,
        /** 服务器回答的 HTTP 状态不是 200 */
        SERVER_ERROR,
        /** 回答不是约定的 JSON，或内容与期望的类型不符 */
        PARSE_ERROR
    }

    private WlqqTaskResult() {
    }
}

/*
 * Parses a semicolon-separated list of NAME=domain pairs into a map and looks domains up by name.
 */
package com.solnorix.plugincommons.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个环境的域名表, 由形如 "NAME=domain;NAME2=domain2" 的字符串解析而来
 */
public class MyHostProvider {

    private final Map<String, String> domains = new HashMap<>();

    public MyHostProvider(String hosts) {
        for (String entry : hosts.split(";")) {
            int index = entry.indexOf('=');
            // Entries without '=' or with an empty name are dropped, and a later duplicate name
            // replaces the earlier one. The domain keeps any further '=' characters, e.g. "A=b=c"
            // maps A to "b=c".
            if (index > 0) {
                domains.put(entry.substring(0, index).trim(), entry.substring(index + 1).trim());
            }
        }
    }

    /**
     * @return 该名称的域名, 没有配置时为 null
     */
    public String getHostDomain(String name) {
        return domains.get(name);
    }
}

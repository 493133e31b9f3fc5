/*
 * Hands out one shared Gson instance instead of creating one per parse.
 */
package com.solnorix.model;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 解析器
 */
public final class JsonParser {

    private static final Gson PARSER = new Gson();

    public static Gson getParser() {
        return PARSER;
    }
}

/*
 * Carries a success flag and a payload, both public and mutable.
 */
package com.solnorix.admin.commons.callback;

/**
 * 结果包装对象。
 */
public class Result<T> {

    public boolean success;

    public T data;

    public Result(boolean success, T data) {
        this.success = success;
        this.data = data;
    }
}

/*
 * Wraps one arbitrary object in the public tag field; the no-argument constructor can only be used
 * inside this package.
 */
package com.solnorix.phantom.plugin.merchantbusiness.view;

/**
 * 基础ViewTag，用于扩展声明ViewTag
 */
public class ViewTag {

    public Object tag;

    /**
     * 无参构造，仅包内可用
     */
    ViewTag() {
    }

    public ViewTag(Object tag) {
        this.tag = tag;
    }

}

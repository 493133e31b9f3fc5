/*
 * Item contract for the select adapters: a display name and a selected flag.
 */
package com.solnorix.plugin.admin.commons.bean;

public interface SelectableItem {

    /**
     * 是否选中
     */
    boolean isSelect();

    /**
     * 获取显示名称
     */
    String getName();

}
